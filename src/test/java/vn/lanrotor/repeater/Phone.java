package vn.lanrotor.repeater;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import prefs.PrefsManager;

/** The phone's side of the tests: MainActivity as the app opens it, and its main looper. */
final class Phone {

    /** MainActivity with the Home tab, its proxy checks pointed at this machine. */
    static MainActivity main() {
        PrefsManager.getInstance().put("IP_ADDRESS", "127.0.0.1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that other threads post to it. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
