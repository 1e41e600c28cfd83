/*
 * Relays Wi-Fi Direct events, as P2pCallback delivers them, into MainActivity. A new peer list
 * goes to every listener that getPeerListeners returns. A connection change is handled by a fresh
 * ConnectionInfoHandler.
 */
package app.common.main;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;

import java.util.List;

import app.proxy.tasks.ConnectionInfoHandler;
import listeners.PeerListener;
import vn.lanrotor.repeater.MainActivity;
import wifi.direct.share.callback.P2pCallback;

/**
 * Passes the Wi-Fi Direct broadcasts to MainActivity's screens.
 */
public final class P2pCallbackListener implements P2pCallback {

    private final MainActivity activity;

    public P2pCallbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPeersChanged(List<WifiP2pDevice> peers) {
        for (PeerListener listener : activity.getPeerListeners()) {
            listener.onPeersChanged(peers);
        }
    }

    @Override
    public void onConnectionChanged(WifiP2pInfo info) {
        new ConnectionInfoHandler(activity).handleConnectionInfo(info);
        // Asked after the handler has run, so each connection change also refreshes the group
        // info.
        activity.requestGroupInfo();
    }
}
