/*
 * Reacts to banner load results from the ad SDK. A successful load makes the manager's banner view
 * visible. A failed load runs the fallback click handler with a null view, but only while that
 * view is not visible. Both callbacks read the manager's shared banner field, which showBanner
 * sets before it starts loading.
 */
package ads.banner;

import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class BannerFallbackListener implements MoPubView.BannerAdListener {

    public final MoPubBannerManager manager;
    public final View.OnClickListener fallbackListener;

    public BannerFallbackListener(MoPubBannerManager manager, View.OnClickListener fallbackListener) {
        this.manager = manager;
        this.fallbackListener = fallbackListener;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // Changes the manager's banner rather than the callback argument; showBanner added that
        // view hidden.
        manager.banner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        // Hand over to the fallback only while no banner is showing.
        if (manager.banner.getVisibility() != View.VISIBLE) {
            if (fallbackListener != null) {
                fallbackListener.onClick(null);
            }
        }
    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }

}
