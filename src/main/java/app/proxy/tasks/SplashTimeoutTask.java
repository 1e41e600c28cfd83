package app.proxy.tasks;

import android.app.Activity;
import android.content.Intent;

import vn.lanrotor.repeater.MainActivity;

/**
 * Ends the splash: opens MainActivity and closes the splash screen.
 */
public final class SplashTimeoutTask implements Runnable {

    public final Activity activity;

    public SplashTimeoutTask(Activity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

}
