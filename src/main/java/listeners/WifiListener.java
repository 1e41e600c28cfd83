/*
 * A PeerListener that is also told when the Wi-Fi state changes.
 */
package listeners;

public interface WifiListener extends PeerListener {

    void onWifiStateChanged();
}
