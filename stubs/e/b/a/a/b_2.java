// Stand-in for Play Billing's broadcast manager (obfuscated b_2): context a, PURCHASES_UPDATED receiver b.
package e.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class b_2 {
    public final Context a;
    public final a_2 b = new a_2();
    private final v c;

    public b_2(Context context, v listener) {
        a = context;
        c = listener;
    }

    public v a() {
        return c;
    }

    public class a_2 extends BroadcastReceiver {
        public boolean b;

        @Override
        public void onReceive(Context context, Intent intent) {
            String t = "BillingBroadcastManager";
            // This stub always passes null purchases, unlike Play Billing, which reads them from
            // the intent extras.
            c.a(new s_2(e.b.a.c.a_2.b(intent.getExtras(), t), e.b.a.c.a_2.a(intent.getExtras(), t)), null);
        }
    }
}
