// Stand-in for Play Billing's querySkuDetails task (obfuscated e_2): no service here, reports code 3.
package e.b.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public class e_2 implements Callable<Object> {
    private final x a;

    public e_2(o_2 client, String type, List<String> skus, x listener) {
        a = listener;
    }

    @Override
    public Object call() {
        a.a(t_2.b, null);
        return null;
    }
}
