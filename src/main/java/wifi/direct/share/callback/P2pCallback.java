/*
 * Receives Wi-Fi Direct events: the current peer list or new connection info.
 */
package wifi.direct.share.callback;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;

import java.util.List;

public interface P2pCallback {

    void onPeersChanged(List<WifiP2pDevice> peers);

    void onConnectionChanged(WifiP2pInfo info);
}
