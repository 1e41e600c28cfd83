/*
 * Runs SplashTimeoutTask 3000 ms after creation through a Handler on the creating thread's Looper;
 * no layout is set here.
 */
package vn.lanrotor.repeater;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.proxy.tasks.SplashTimeoutTask;

public final class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new Handler().postDelayed(new SplashTimeoutTask(this), 3000);
    }
}
