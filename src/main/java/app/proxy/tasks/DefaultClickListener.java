/*
 * Shared click listener that does nothing. ShowBannerClickListener passes it as the banner's
 * fallback, so a failed load has no further effect.
 */
package app.proxy.tasks;

import android.view.View;

public final class DefaultClickListener implements View.OnClickListener {

    public static final DefaultClickListener instance = new DefaultClickListener();
    
    @Override public final void onClick(View v) {

    }

}
