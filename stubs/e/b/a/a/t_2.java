// Stand-in for Play Billing's predefined BillingResults (obfuscated name t_2).
package e.b.a.a;

public class t_2 {
    public static final s_2 b = new s_2(3, "Billing unavailable.");
    public static final s_2 c = new s_2(5, "Already connecting.");
    public static final s_2 e_4 = new s_2(5, "Invalid SKU type.");
    public static final s_2 f = new s_2(-2, "Extra params not supported.");
    public static final s_2 g = new s_2(6, "Internal error.");
    public static final s_2 h = new s_2(5, "SKU can't be null.");
    public static final s_2 i = new s_2(5, "SKU type can't be null.");
    public static final s_2 j = new s_2(0, "");
    public static final s_2 k = new s_2(-1, "Service disconnected.");
    public static final s_2 l = new s_2(-3, "Timeout.");
    public static final s_2 m = new s_2(-2, "Subscriptions not supported.");
    public static final s_2 n = new s_2(-2, "Subscription update not supported.");
}
