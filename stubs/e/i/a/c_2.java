// Stand-in for the ad SDK's ad interface (obfuscated e.i.a.c_2): the ad that a status event comes from.
package e.i.a;

public interface c_2 {
}
