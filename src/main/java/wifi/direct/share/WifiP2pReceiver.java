/*
 * Turns two Wi-Fi Direct broadcasts into P2pCallback calls. A peers-changed intent delivers its
 * device list, and a connection-changed intent delivers its WifiP2pInfo. Other actions, and
 * intents without the extra, are ignored.
 */
package wifi.direct.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.ArrayList;

import wifi.direct.share.callback.P2pCallback;

/**
 * Hands the phone's Wi-Fi Direct broadcasts on: the peer list and the connection info.
 */
public final class WifiP2pReceiver extends BroadcastReceiver {

    private final P2pCallback callback;

    public WifiP2pReceiver(P2pCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            WifiP2pDeviceList peers = intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST);
            if (peers != null) {
                // getDeviceList returns a Collection; the copy gives the callback a List of its
                // own.
                callback.onPeersChanged(new ArrayList<>(peers.getDeviceList()));
            }
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            WifiP2pInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
            // A missing extra is skipped rather than passed on as null.
            if (info != null) {
                callback.onConnectionChanged(info);
            }
        }
    }
}
