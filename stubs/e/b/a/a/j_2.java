// Stand-in for a Play Billing getBuyIntent task (obfuscated j_2): no service here, answers code 3 as i_2 does.
package e.b.a.a;

public class j_2 extends i_2 {
    public j_2(o_2 client, String sku, String type) {
        super(client, null, sku);
    }
}
