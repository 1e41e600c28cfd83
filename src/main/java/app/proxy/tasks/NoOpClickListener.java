/*
 * Shared click listener that does nothing, given to the MoPub banner so that a failed load
 * triggers no further fallback.
 */
package app.proxy.tasks;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener instance = new NoOpClickListener();
    
    @Override public final void onClick(View v) {

    }

}
