package wifi.direct.share;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import lib.network.wifi.WifiCredentials;

/**
 * Creates and removes the Wi-Fi Direct group that the phone shares its connection through.
 */
public final class ShareHelper {

    public final Context context;

    public WifiP2pManager manager;

    public WifiP2pManager.Channel channel;

    private final WifiCredentials.CredentialsCallback callback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Creates the group; once it is there its name and passphrase go to the callback. */
    public final Runnable startTask = this::createGroup;

    public ShareHelper(Context context, WifiCredentials.CredentialsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    private void createGroup() {
        if (manager == null || channel == null) {
            return;
        }
        manager.createGroup(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                requestCredentials(10);
            }

            @Override
            public void onFailure(int reason) {
                Log.e("ShareHelper", "createGroup failed: " + reason);
            }
        });
    }

    // A group just created may not be reported yet: ask again each second, a few times.
    private void requestCredentials(int tries) {
        manager.requestGroupInfo(channel, (WifiP2pGroup group) -> {
            if (group != null) {
                callback.saveCredentials(group.getNetworkName(), group.getPassphrase());
            } else if (tries > 1) {
                handler.postDelayed(() -> requestCredentials(tries - 1), 1000);
            }
        });
    }

    public void stop() {
        if (manager == null || channel == null) {
            return;
        }
        manager.removeGroup(channel, new WifiP2pManager.ActionListener() {
            @Override
            public void onSuccess() {
                Log.d("ShareHelper", "group removed");
            }

            @Override
            public void onFailure(int reason) {
                Log.e("ShareHelper", "removeGroup failed: " + reason);
            }
        });
    }
}
