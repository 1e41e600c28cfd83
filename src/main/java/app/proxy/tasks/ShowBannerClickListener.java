/*
 * Fallback click handler that puts the MoPub banner into the host activity's layout view and
 * passes a do-nothing listener as its fallback, so the chain ends here. It reaches the activity
 * through the ShowAdClickListener that created it.
 */
package app.proxy.tasks;

import android.view.View;
import android.widget.LinearLayout;

import ads.banner.MoPubBannerManager;
import vn.lanrotor.repeater.R;

public final class ShowBannerClickListener implements View.OnClickListener {

    public final ShowAdClickListener host;

    public ShowBannerClickListener(ShowAdClickListener host) {
        this.host = host;
    }

    @Override public final void onClick(View v) {
        MoPubBannerManager manager = MoPubBannerManager.getInstance();
        manager.showBanner(host.activity.getBaseContext(), (LinearLayout) host.activity.findViewById(R.id.layout), DefaultClickListener.instance);
    }

}
