// Stand-in for Play Billing's Purchase (obfuscated u_2): JSON c; a_2 = purchases result (list a, result b).
package e.b.a.a;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class u_2 {
    public final JSONObject c;

    public u_2(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public static class a_2 {
        public final List<u_2> a;
        public final s_2 b;

        public a_2(s_2 result, List<u_2> purchases) {
            b = result;
            a = purchases;
        }
    }
}
