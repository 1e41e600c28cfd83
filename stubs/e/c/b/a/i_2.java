// Stand-in for the update checker's check task (obfuscated e.c.b.a.i_2): the "store" is local, no network.
package e.c.b.a;

import android.content.Context;
import android.content.pm.PackageManager;

import e.c.b.a.a.d_2;

public class i_2 {
    /** Version the stand-in store reports; null means the installed version. Test hook. */
    public static String storeVersion;

    private final Context context;
    private final a_2 listener;

    public i_2(Context context, boolean background, d_2 source, String sourceDetail, a_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Runs synchronously on the calling (main) thread. */
    public void execute() {
        String installed = installedVersion();
        String store = storeVersion != null ? storeVersion : installed;
        listener.a(store, installed);
    }

    private String installedVersion() {
        try {
            String v = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return v != null ? v : "0";
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
