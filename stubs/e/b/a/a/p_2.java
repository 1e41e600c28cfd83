// Stand-in for Play Billing's BillingClientStateListener (obfuscated p_2): setup finished / disconnected.
package e.b.a.a;

public interface p_2 {
    void a(s_2 result);

    void a();
}
