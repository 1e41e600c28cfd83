// Stand-in for Play Billing's queryPurchases task (obfuscated k_2): no service here, answers code 3.
package e.b.a.a;

import java.util.concurrent.Callable;

public class k_2 implements Callable<u_2.a_2> {
    public k_2(o_2 client, String type) {
    }

    @Override
    public u_2.a_2 call() {
        return new u_2.a_2(t_2.b, null);
    }
}
