// Stand-in for the ad SDK's debug report (obfuscated e.i.a.b.d_2): tag, message, level and type.
package e.i.a.b;

public class d_2 {
    final String tag;
    final String message;
    final int level;
    final a_2 type;

    public d_2(String tag, String message, int level, a_2 type) {
        this.tag = tag;
        this.message = message;
        this.level = level;
        this.type = type;
    }
}
