package wifi.direct.share;

import android.net.wifi.p2p.WifiP2pManager;

/**
 * Drops a lost channel, so the next start initializes a new one.
 */
public final class ShareChannelListener implements WifiP2pManager.ChannelListener {

    private final ShareHelper share;

    public ShareChannelListener(ShareHelper share) {
        this.share = share;
    }

    @Override
    public void onChannelDisconnected() {
        share.channel = null;
    }
}
