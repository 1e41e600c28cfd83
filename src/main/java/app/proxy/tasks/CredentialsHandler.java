/*
 * Receives Wi-Fi credentials, stores them on the activity and in preferences under SSID and
 * PASSWORD, and forwards them to the share fragment. The foreground task starts only when a group
 * listener exists and the password is non-empty. With no listener, the values are still saved.
 */
package app.proxy.tasks;

import android.text.TextUtils;

import app.share.ShareFragment;
import kotlin.jvm.internal.Intrinsics;
import lib.network.wifi.WifiCredentials;
import prefs.PrefsManager;
import vn.lanrotor.repeater.MainActivity;

public final class CredentialsHandler implements WifiCredentials.CredentialsCallback {

    public final MainActivity activity;

    public CredentialsHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override public void saveCredentials(String ssidWifi, String passwordWifi) {
        Intrinsics.checkParameterIsNotNull(ssidWifi, "ssidWifi");
        Intrinsics.checkParameterIsNotNull(passwordWifi, "passwordWifi");
        this.activity.setSsid(ssidWifi);
        this.activity.setPassword(passwordWifi);
        // The stored values are read back through the activity's getters, so they are whatever its
        // setters kept.
        PrefsManager.getInstance().put("SSID", this.activity.getSsid());
        PrefsManager.getInstance().put("PASSWORD", this.activity.getPassword());
        // Only forward the credentials once the listener has been set.
        if (this.activity.groupListener != null) {
            ((ShareFragment) this.activity.getGroupListener()).setCredentials(this.activity.getSsid(), passwordWifi);
            // An empty password still reaches the fragment but does not start the foreground task.
            if (!TextUtils.isEmpty(passwordWifi)) {
                this.activity.startForegroundTask();
            }
        }
    }

}
