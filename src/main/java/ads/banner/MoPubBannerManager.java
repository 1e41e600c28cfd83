/*
 * Keeps one lazily created banner manager that starts the ad SDK and adds one banner view to a
 * layout. showBanner builds the banner only when the field is still null, so later calls do
 * nothing and the fallback listener from the first call is the one kept. The banner starts hidden.
 * BannerFallbackListener reveals it when an ad loads, or runs the fallback when loading fails.
 */
package ads.banner;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerManager {

    public static MoPubBannerManager instance;

    /**
     * Null until the first showBanner call; BannerFallbackListener reads and changes its
     * visibility.
     */
    public MoPubView banner;

    public static MoPubBannerManager getInstance() {
        if (instance == null) {
            instance = new MoPubBannerManager();
        }
        return instance;
    }


    public void initSdk(Context context) {
        // Uses the init ad unit id, debug-level logging and legitimate-interest processing turned
        // off.
        SdkConfiguration config = new SdkConfiguration.Builder("YOUR_MOPUB_INIT_AD_UNIT_ID")
                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                .withLegitimateInterestAllowed(false)
                .build();
        // Completion is reported to MoPubInitListener.
        MoPub.initializeSdk(context, config, new MoPubInitListener(this));
    }

    public void showBanner(Context context, View container, View.OnClickListener fallbackListener) {
        if (banner == null) {
            banner = new MoPubView(context, null);
            banner.setBannerAdListener(new BannerFallbackListener(this, fallbackListener));

            // 320x50 dp banner, hidden until an ad has loaded
            Resources r = context.getResources();
            // Converts dp to pixels using the screen density. For example, at density 2.0, 320 dp
            // becomes 640 px and 50 dp becomes 100 px, and both are rounded below.
            float px320 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, r.getDisplayMetrics());
            float px50 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(px320), Math.round(px50));
            params.gravity = Gravity.CENTER;
            // GONE keeps the view out of the layout until onBannerLoaded shows it, and it is what
            // onBannerFailed checks to know no ad is showing.
            banner.setVisibility(View.GONE);
            banner.setLayoutParams(params);
            ((LinearLayout) container).addView(banner);

            // MATCH_VIEW requests an ad sized from this view's layout params set above.
            banner.setAdSize(MoPubView.MoPubAdSize.MATCH_VIEW);
            banner.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
            banner.loadAd();
        }


    }

}
