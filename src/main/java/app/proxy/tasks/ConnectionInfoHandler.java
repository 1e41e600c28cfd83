/*
 * Handles the result of a Wi-Fi P2P connection info request. It first saves the group owner's host
 * address to preferences, then updates each peer-list holder of the activity. Each holder's wifi
 * animation is set to a partial or full frame. A group owner shows the saved address in the
 * fragment's ip_warning text, while a client stops the fragment activity's foreground task.
 * Finally it records on the activity whether this device owns the group.
 */
package app.proxy.tasks;

import android.net.wifi.p2p.WifiP2pInfo;
import android.widget.TextView;

import app.share.ListItemHolder;
import app.share.ShareFragment;
import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;
import lib.network.wifi.info.ConnectionInfoCallback;
import prefs.PrefsManager;

import vn.lanrotor.repeater.MainActivity;
import vn.lanrotor.repeater.R;

public final class ConnectionInfoHandler implements ConnectionInfoCallback {

    public final MainActivity activity;

    public ConnectionInfoHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void handleConnectionInfo(WifiP2pInfo info) {
        Intrinsics.checkParameterIsNotNull(info, "info");
        if (info.groupOwnerAddress != null) {
            // Saved before the loop so the group-owner branch can read it back; a null address
            // leaves the earlier saved value.
            PrefsManager.getInstance().put("IP_ADDRESS", info.groupOwnerAddress.getHostAddress());
        }

        boolean isGroupOwner = info.isGroupOwner;

        for (Object item : this.activity.getPeerListeners()) {
            ListItemHolder holder = (ListItemHolder) item;
            LottieAnimationView imageView = ShareFragment.getWifiIcon(holder.fragment);
            if (!imageView.isAnimating()) {
                // Applied only when no animation is playing, so a running one is not cut off: 0.4
                // for the group owner, 1.0 for a client.
                float progress = isGroupOwner ? 0.4F : 1.0F;
                imageView.setProgress(progress);
            }
            if (isGroupOwner) {
                TextView ipWarning = holder.fragment.requireView().findViewById(R.id.ip_warning);
                Intrinsics.checkExpressionValueIsNotNull(ipWarning, "ip_warning");
                // Uses a fixed default when no address has been saved.
                ipWarning.setText(PrefsManager.getInstance().get("IP_ADDRESS", String.class, "192.168.49.1"));
            } else {
                MainActivity owner = holder.fragment.mActivity;
                if (owner != null) {
                    owner.stopForegroundTask();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }

        this.activity.setSharing(info.isGroupOwner);
    }

}
