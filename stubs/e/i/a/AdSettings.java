// Stand-in for the ad SDK's ad settings (publisher/ad space ids), returned by getAdSettings().
package e.i.a;

public class AdSettings {
    /** Publisher id. */
    public long e_4;
    /** Ad space id. */
    public long f;
}
