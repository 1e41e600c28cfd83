/*
 * Opens the app the way the launcher would, using whatever launcher activity the manifest
 * declares. It lets 3 s of main-looper time pass so the splash starts its next activity, then
 * builds that activity from the intent it received. It draws the window's decor view into a bitmap
 * saved as target/start.png, and prints the text of every visible TextView, indented, in tree
 * order. The PNG write needs the target folder to exist; without it FileOutputStream throws.
 * Native graphics mode makes the drawing produce real pixels.
 */
package vn.lanrotor.repeater;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the phone does, pictures its first screen in target/start.png and prints its texts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** The activity the launcher opens, as the manifest names it. */
    static Activity splash() throws Exception {
        // The launch intent comes from the package's launcher entry, so the test follows any
        // change to which activity opens first.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
    }

    /** The activity that the splash opens once 3 s have passed. */
    static Activity next(Activity splash) throws Exception {
        // idleFor moves the looper's clock ahead 3 s and runs each task posted with a delay up to
        // that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Null here, when the splash started no activity, ends in a NullPointerException on the
        // next line.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void start() throws Exception {
        Activity main = next(splash());
        View screen = main.getWindow().getDecorView();
        // createBitmap throws if either size is 0, so the decor view must already be laid out by
        // setup() and the idle.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(main.getClass().getSimpleName() + " shows:");
        print(screen);
    }

    private static void print(View view) {
        // Returning early skips invisible and gone views together with all their children, so
        // hidden subtrees print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so that blank labels don't print as empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
