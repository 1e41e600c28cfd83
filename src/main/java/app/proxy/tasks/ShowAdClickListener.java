/*
 * Click handler that asks AdManager to show its banner in the activity's layout view. It chains a
 * ShowBannerClickListener built from this handler, so the fallback can reach the same activity.
 */
package app.proxy.tasks;

import android.view.View;
import android.widget.LinearLayout;

import app.ads.AdManager;
import vn.lanrotor.repeater.MainActivity;
import vn.lanrotor.repeater.R;

public final class ShowAdClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShowAdClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override public final void onClick(View v) {
        // Falls back to the MoPub banner if this ad cannot be shown.
        AdManager manager = AdManager.getInstance();
        manager.showBanner(activity.getBaseContext(), (LinearLayout) activity.findViewById(R.id.layout), new ShowBannerClickListener(this));
    }

}
