/*
 * Keeps one shared AdManager whose banner and interstitial are built on first use and then reused.
 * showBanner adds a hidden fixed-size banner to a LinearLayout, with an AdStatusListener that
 * reveals it later. showInterstitial attaches an InterstitialListener once and calls a() on every
 * request. Both methods take the caller's listener only when the object is first created.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import e.i.a.A;
import e.i.a.h.i_2;

public class AdManager {
    public A banner;
    public i_2 interstitial;

    public static AdManager instance;

    public static AdManager getInstance(){
        if(instance == null){
            instance = new AdManager();
        }
        return instance;
    }

    public void showBanner(final Context context, View layout, final View.OnClickListener listener){
        if(banner == null){
            try {
                // create the banner view
                banner = new A(context);
                // AdStatusListener shows the banner once it has loaded
                banner.a(new AdStatusListener(this, listener));

                Resources r = context.getResources();
                // Converts 320 x 50 dp to pixels; at density 2.0 this gives 640 x 100, and
                // Math.round turns fractional results into whole pixels.
                float pxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, r.getDisplayMetrics());
                float pxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(pxWidth), Math.round(pxHeight));
                params.gravity = Gravity.CENTER;
                banner.setVisibility(View.GONE);
                // layout must be a LinearLayout. If the cast after this throws, the catch swallows
                // it and banner stays non-null, so no later call rebuilds it.
                banner.setLayoutParams(params);
                ((LinearLayout) layout).addView(banner);
                banner.setAutoReloadFrequency(30);
                banner.getAdSettings().e_4 = 1100045391L;
                banner.getAdSettings().f = 130786083L;

                banner.a();
            }
            catch (Exception e) {
                // the banner is left out on failure
            }
        }
    }

    /**
     * Later calls skip the setup and only call a() again.
     */
    public void showInterstitial(Context context, View.OnClickListener listener){
        if(interstitial == null){
            interstitial = new i_2(context);

            interstitial.e_4 = new InterstitialListener(this, listener);
            interstitial.getAdSettings().e_4 = 1100045391L;
            interstitial.getAdSettings().f = 130905716L;
        }
        if(interstitial != null) {
            interstitial.a();
        }
    }
}
