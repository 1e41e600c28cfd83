// Stand-in for the obfuscated Kotlin one-argument function type implemented by
// unnamed.ThrowableIgnorer.
package i.d.a;

public interface b_2 {
    Object a(Object p1);
}
