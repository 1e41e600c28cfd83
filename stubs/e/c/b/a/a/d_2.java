// Stand-in for the update checker's update source enum (obfuscated e.c.b.a.a.d_2).
package e.c.b.a.a;

public enum d_2 {
    GOOGLE_PLAY
}
