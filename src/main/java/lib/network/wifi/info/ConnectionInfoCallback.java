/*
 * Receives Wi-Fi Direct connection info, one WifiP2pInfo per call.
 */
package lib.network.wifi.info;

import android.net.wifi.p2p.WifiP2pInfo;

public interface ConnectionInfoCallback {

    void handleConnectionInfo(WifiP2pInfo info);
}
