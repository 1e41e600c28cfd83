// Stand-in for the ad SDK's debug report type enum (obfuscated e.i.a.b.a_2).
package e.i.a.b;

public enum a_2 {
    ERROR
}
