// Stand-in for Play Billing's SkuDetailsResponseListener (obfuscated name x).
package e.b.a.a;

import java.util.List;

public interface x {
    void a(s_2 result, List<w> skuDetails);
}
