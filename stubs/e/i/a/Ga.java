// Stand-in for the ad SDK's event base class (obfuscated e.i.a.Ga).
package e.i.a;

public abstract class Ga {
}
