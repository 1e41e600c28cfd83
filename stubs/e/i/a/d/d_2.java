// Stand-in for the ad SDK's status event (obfuscated e.i.a.d.d_2): a status and a message.
package e.i.a.d;

import e.i.a.Ga;
import e.i.a.a.a.a_2;

public class d_2 extends Ga {
    public final a_2 a;
    public final String c;

    public d_2(a_2 status, String message) {
        this.a = status;
        this.c = message;
    }
}
