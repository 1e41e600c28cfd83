// Stand-in for the ad SDK's banner listener (obfuscated e.i.a.d_2): receives load results.
package e.i.a;

public interface d_2 {
    void a(c_2 ad, Ga event);
}
