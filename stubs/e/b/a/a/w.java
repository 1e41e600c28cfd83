// Stand-in for Play Billing's SkuDetails (obfuscated name w): the SKU JSON in b.
package e.b.a.a;

import org.json.JSONObject;

public class w {
    public JSONObject b;

    public String a() {
        return b.optString("skuDetailsToken");
    }
}
