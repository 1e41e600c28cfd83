// Stand-in for the ad SDK's interstitial listener (obfuscated e.i.a.e.m_2).
package e.i.a.e;

public interface m_2 {
    /** Loaded and ready to show. */
    void a();

    void b();

    void c();

    /** Failed to load. */
    void d();

    void e();
}
