/*
 * Waits for a connectivity broadcast that reports a network is available. It then starts Wi-Fi
 * sharing on the activity and unregisters itself, so sharing starts once per registration.
 * Broadcasts with another action, or with EXTRA_NO_CONNECTIVITY set, are ignored and the receiver
 * stays registered.
 */
package app.proxy.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import kotlin.jvm.internal.Intrinsics;
import vn.lanrotor.repeater.MainActivity;

public final class ConnectivityReceiver extends BroadcastReceiver {

    public final MainActivity activity;

    public ConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override public void onReceive(Context context, Intent intent) {
        String action;
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // getAction may return null, so that is checked before the comparison.
        if ((action = intent.getAction()) != null && Intrinsics.areEqual(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            if (!noConnectivity) {
                MainActivity.startWifiShareFrom(this.activity);
                this.activity.unregisterReceiver(this);
            }
        }
    }

}
