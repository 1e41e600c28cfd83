// Stand-in for the ad SDK's banner view (obfuscated e.i.a.A): no ad server here, so every load reports an error.
package e.i.a;

import android.content.Context;
import android.widget.FrameLayout;

public class A extends FrameLayout implements c_2 {
    private final AdSettings settings = new AdSettings();
    private d_2 listener;
    private int autoReloadFrequency;

    public A(Context context) {
        super(context);
    }

    /** Sets the listener that receives load results. */
    public void a(d_2 listener) {
        this.listener = listener;
    }

    /** Only stored; nothing is ever reloaded. */
    public void setAutoReloadFrequency(int seconds) {
        autoReloadFrequency = seconds;
    }

    public AdSettings getAdSettings() {
        return settings;
    }

    /** Load: synchronously reports an error, since no ad server is contacted. */
    public void a() {
        if (listener != null) {
            listener.a(this, new e.i.a.d.d_2(e.i.a.a.a.a_2.ERROR, "No ad server reachable"));
        }
    }
}
