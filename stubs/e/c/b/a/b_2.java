// Stand-in for the update checker's builder (obfuscated e.c.b.a.b_2): holds the settings of one check.
package e.c.b.a;

import android.content.Context;

import e.c.b.a.a.d_2;

public class b_2 {
    public Context a;
    /** Where updates come from. */
    public d_2 d;
    /** Source detail such as a GitHub repo; unused for GOOGLE_PLAY. */
    public String f;
    /** Dialog title. */
    public String i;
    /** Dialog message. */
    public String j;
    /** The check task. */
    public i_2 q;

    public b_2(Context context) {
        this.a = context;
    }
}
