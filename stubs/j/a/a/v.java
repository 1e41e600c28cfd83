// Stand-in for the obfuscated kotlinx-coroutines fold state used by unnamed.StateFolder:
// the context, one slot per saved element (a) and the current position (b).
package j.a.a;

import i.b.f_2;

public final class v {

    public final Object[] a;
    public int b;
    private final f_2 context;

    public v(f_2 context, int n) {
        this.context = context;
        this.a = new Object[n];
    }

    public f_2 a() {
        return context;
    }
}
