// Stand-in for the obfuscated Kotlin lambda base class that unnamed.StateFolder and
// unnamed.ThrowableIgnorer extend with super(arity).
package i.d.b;

public abstract class g_2 {

    private final int arity;

    protected g_2(int arity) {
        this.arity = arity;
    }
}
