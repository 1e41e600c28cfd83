/*
 * One click handler for a TutorialFragment whose action is chosen by which. Cases 0, 2, 3 and 7
 * open a fixed video link in whatever app handles ACTION_VIEW. Cases 1, 4, 5 and 6 call
 * showTutorial with the keys chrome, socks, basic_usage and socks_chat.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.share.TutorialFragment;

public final class TutorialClickListener implements View.OnClickListener {

    /**
     * Valid values are 0 to 7; anything else hits throw null and raises a NullPointerException.
     */
    public final int which;

    /**
     * Cast to TutorialFragment in every branch, so any other type fails with ClassCastException on
     * click.
     */
    public final Object owner;

    public TutorialClickListener(int i, Object obj) {
        this.which = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                // startActivity throws ActivityNotFoundException when no installed app can open
                // the link, and nothing here catches it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/7b6YpoqHqyM"));
                ((TutorialFragment) this.owner).startActivity(intent);
                return;
            case 1:
                ((TutorialFragment) this.owner).showTutorial("chrome");
                return;
            case 2:
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/0z_BqH0feqs"));
                ((TutorialFragment) this.owner).startActivity(intent2);
                return;
            case 3:
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/KGkOwA9y74k"));
                ((TutorialFragment) this.owner).startActivity(intent3);
                return;
            case 4:
                ((TutorialFragment) this.owner).showTutorial("socks");
                return;
            case 5:
                ((TutorialFragment) this.owner).showTutorial("basic_usage");
                return;
            case 6:
                ((TutorialFragment) this.owner).showTutorial("socks_chat");
                return;
            case 7:
                Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/rMXPswZ3hlk"));
                ((TutorialFragment) this.owner).startActivity(intent4);
                return;
            default:
                throw null;
        }
    }
}
