// Stand-in for Play Billing's BillingResult (obfuscated s_2): code a, debug message b; builder s_2.a().
package e.b.a.a;

public class s_2 {
    public final int a;
    public final String b;

    s_2(int code, String message) {
        a = code;
        b = message;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        public int a;
        public String b = "";

        public s_2 a() {
            return new s_2(a, b);
        }
    }
}
