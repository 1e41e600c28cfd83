/*
 * Callbacks for the interstitial built by AdManager. a() calls b() on manager.interstitial.d when
 * that field is set, and posts an error event when it is not. d() reports failure to the caller's
 * listener with a null view, and b(), c() and e() do nothing.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import e.i.a.b.d_2;
import e.i.a.e.m_2;
import e.i.a.h.i_2;

public class InterstitialListener implements m_2 {
    public final AdManager manager;
    public final View.OnClickListener listener;

    public InterstitialListener(AdManager manager, View.OnClickListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void a() {
        Log.e("ready","Showads");
        e.i.a.h.a_2 ad = manager.interstitial.d;
        if (ad == null) {
            // nothing loaded to show: report an error
            e.i.a.b.c_2.a(new d_2(i_2.a, "Multi-ad format interstitial isn't ready", 1, e.i.a.b.a_2.ERROR));
        }
        else {
            ad.b();
        }
    }

    @Override
    public void b() {

    }

    @Override
    public void d() {
        if(listener != null){
            listener.onClick(null);
        }
        Log.e("ready", "onFailedToLoadAd");
    }

    @Override
    public void c() {

    }

    @Override
    public void e() {

    }
}
