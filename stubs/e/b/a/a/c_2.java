// Stand-in for Play Billing's abstract BillingClient type (obfuscated name c_2).
package e.b.a.a;

public abstract class c_2 {
}
