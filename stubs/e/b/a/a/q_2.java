// Stand-in for Play Billing's BillingFlowParams (obfuscated name q_2): a SKU details, b old SKU,
// c old purchase token, d account id, e VR flow, f proration mode, g developer id.
package e.b.a.a;

public class q_2 {
    public w a;
    public String b;
    public String c;
    public String d;
    public boolean e;
    public int f;
    public String g;

    // true when any of the buy-intent "extra params" are set
    public boolean a() {
        return e || d != null || g != null || f != 0;
    }
}
