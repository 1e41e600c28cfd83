/*
 * Status callback for the banner: an ERROR status is logged and reported to the caller's listener,
 * and any other status makes the shared banner visible.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import e.i.a.Ga;
import e.i.a.d_2;

public class AdStatusListener implements d_2 {
    public final AdManager manager;
    public final View.OnClickListener listener;

    public AdStatusListener(AdManager manager, View.OnClickListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void a(e.i.a.c_2 ad, Ga event) {

        e.i.a.d.d_2 statusEvent = (e.i.a.d.d_2) event;
        if (statusEvent.a == e.i.a.a.a.a_2.ERROR) {
            // report the failure to the caller
            Log.w("SOMA", "ERROR " + statusEvent.c);
            // onClick gets a null view here, so the listener must not use it.
            if (listener != null) {
                listener.onClick(null);
            }
        } else {
            // not an error: show the banner
            manager.banner.setVisibility(View.VISIBLE);
        }
    }
}
