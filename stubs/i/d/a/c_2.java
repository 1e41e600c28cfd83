// Stand-in for the obfuscated Kotlin two-argument function type implemented by
// unnamed.StateFolder.
package i.d.a;

public interface c_2 {
    Object a(Object p1, Object p2);
}
