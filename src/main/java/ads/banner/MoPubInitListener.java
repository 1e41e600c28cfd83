/*
 * Logs a debug message under the tag Mopub when the ad SDK reports that initialization has
 * finished.
 */
package ads.banner;

import android.util.Log;

import com.mopub.common.SdkInitializationListener;

public class MoPubInitListener implements SdkInitializationListener {

    public MoPubInitListener(MoPubBannerManager moPubBannerManager) {

    }

    @Override
    public void onInitializationFinished() {
        Log.d("Mopub", "SDK initialized");
    }

}
