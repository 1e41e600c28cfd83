package listeners;

import android.net.wifi.p2p.WifiP2pDevice;

import java.util.List;

/**
 * Share state for the screens; each screen overrides what it shows.
 */
public interface ConnectionListener {

    default void updateWifiState(boolean isGroupCreated) {
    }

    default void updateProxyState(boolean isConnected) {
    }

    default void onClientsChanged(List<WifiP2pDevice> clients) {
    }
}
