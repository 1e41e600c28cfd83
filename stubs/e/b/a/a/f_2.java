// Stand-in for Play Billing's querySkuDetails timeout task (obfuscated f_2): reports a timeout.
package e.b.a.a;

public class f_2 implements Runnable {
    private final x a;

    public f_2(o_2 client, x listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.a(t_2.l, null);
    }
}
