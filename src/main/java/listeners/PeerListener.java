/*
 * Receives the current peer list and the group's name and passphrase.
 */
package listeners;

import android.net.wifi.p2p.WifiP2pDevice;

import java.util.List;

public interface PeerListener {

    void onPeersChanged(List<WifiP2pDevice> peers);

    void setCredentials(String ssid, String password);
}
