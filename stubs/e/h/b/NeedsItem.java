// Stand-in for the Needs popup library's list item (the library is not available from any
// registry); ShareFragment.showHelpDialog builds these with (icon, title, tag, text).
package e.h.b;

import android.graphics.drawable.Drawable;

public class NeedsItem {

    public final Drawable icon;
    public final String title;
    public final String tag;
    public final String text;

    public NeedsItem(Drawable icon, String title, String tag, String text) {
        this.icon = icon;
        this.title = title;
        this.tag = tag;
        this.text = text;
    }
}
