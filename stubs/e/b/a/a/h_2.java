// Stand-in for a Play Billing getBuyIntent task (obfuscated h_2): no service here, answers code 3.
package e.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class h_2 implements Callable<Bundle> {
    public h_2(o_2 client, int apiVersion, String sku, String type, Bundle extras) {
    }

    @Override
    public Bundle call() {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 3);
        return b;
    }
}
