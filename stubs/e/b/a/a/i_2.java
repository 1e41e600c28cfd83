// Stand-in for a Play Billing getBuyIntent task (obfuscated i_2): no service here, answers code 3.
package e.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class i_2 implements Callable<Bundle> {
    public i_2(o_2 client, q_2 params, String sku) {
    }

    @Override
    public Bundle call() {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 3);
        return b;
    }
}
