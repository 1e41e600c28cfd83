// Stand-in for the ad SDK's interstitial (obfuscated e.i.a.h.i_2): no ad server here, so every load fails.
package e.i.a.h;

import android.content.Context;

import e.i.a.AdSettings;
import e.i.a.e.m_2;

public class i_2 {
    /** Log tag used in reports about interstitials. */
    public static String a = "i_2";

    /** Listener for load results. */
    public m_2 e_4;
    /** The loaded ad; stays null, as nothing is ever loaded. */
    public a_2 d;

    private final AdSettings settings = new AdSettings();

    public i_2(Context context) {
    }

    public AdSettings getAdSettings() {
        return settings;
    }

    /** Load: synchronously reports a failure, since no ad server is contacted. */
    public void a() {
        if (e_4 != null) {
            e_4.d();
        }
    }
}
