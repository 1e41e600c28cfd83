// Stand-in for the ad SDK's loaded interstitial ad (obfuscated e.i.a.h.a_2); never created here, as nothing loads.
package e.i.a.h;

public class a_2 {
    /** Show. */
    public void b() {
    }
}
