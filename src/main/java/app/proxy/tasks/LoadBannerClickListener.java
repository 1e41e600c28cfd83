/*
 * Click handler that asks the shared MoPub banner manager to add its banner to the activity's
 * layout view, with a no-op fallback. Because showBanner builds the banner only once, clicks after
 * the first have no effect.
 */
package app.proxy.tasks;

import android.view.View;
import android.widget.LinearLayout;

import ads.banner.MoPubBannerManager;
import vn.lanrotor.repeater.MainActivity;
import vn.lanrotor.repeater.R;

public final class LoadBannerClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public LoadBannerClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override public final void onClick(View v) {
        MoPubBannerManager manager = MoPubBannerManager.getInstance();
        manager.showBanner(activity.getBaseContext(), (LinearLayout) activity.findViewById(R.id.layout), NoOpClickListener.instance);
    }

}
