// Stand-in for the ad SDK's load status enum (obfuscated e.i.a.a.a.a_2).
package e.i.a.a.a;

public enum a_2 {
    LOADED,
    ERROR
}
