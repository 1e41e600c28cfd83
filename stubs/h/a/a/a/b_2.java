// Stand-in for an obfuscated main-thread executor used by ShareFragment as
// h.a.a.a.b_2.a().a { ... }: one shared instance that posts work to the main looper.
package h.a.a.a;

import android.os.Handler;
import android.os.Looper;

public final class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    /** The single instance. */
    public static b_2 a() {
        return INSTANCE;
    }

    /** Posts the runnable on the main looper. */
    public void a(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
