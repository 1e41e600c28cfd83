// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated name v).
package e.b.a.a;

import java.util.List;

public interface v {
    void a(s_2 result, List<u_2> purchases);
}
