// Stand-in for a Play Billing getBuyIntent task (obfuscated j_2): no service here, answers code 3.
package e.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class j_2 implements Callable<Bundle> {
    public j_2(o_2 client, String sku, String type) {
    }

    @Override
    public Bundle call() {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 3);
        return b;
    }
}
