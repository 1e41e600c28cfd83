// Stand-in for the ad SDK's debug reporter (obfuscated e.i.a.b.c_2): writes reports to the Android log.
package e.i.a.b;

import android.util.Log;

public final class c_2 {
    private c_2() {
    }

    public static void a(d_2 report) {
        Log.w(report.tag, report.type + " (" + report.level + "): " + report.message);
    }
}
