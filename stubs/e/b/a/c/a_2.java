// Stand-in for Play Billing's internal helper (obfuscated name e.b.a.c.a_2): logging and Bundle helpers.
package e.b.a.c;

import android.os.Bundle;
import android.util.Log;

import e.b.a.a.q_2;

public class a_2 {
    public static void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    // RESPONSE_CODE: 0 when missing, 6 (error) when not an int
    public static int b(Bundle bundle, String tag) {
        Object code = bundle == null ? "" : bundle.get("RESPONSE_CODE");
        return code == null ? 0 : code instanceof Integer ? (Integer) code : 6;
    }

    public static String a(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    // extras of a buy-intent request: the library's version
    public static Bundle a(q_2 p, boolean api9, boolean pendingPurchases, String version) {
        Bundle b = new Bundle();
        b.putString("playBillingLibraryVersion", version);
        return b;
    }
}
