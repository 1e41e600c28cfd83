// Stand-in for kotlinx-coroutines' thread state (internal to the library) used by unnamed.StateFolder:
// the context, one slot per saved element (a) and the current position (b).
package j.a.a;

import kotlin.coroutines.CoroutineContext;

public final class v {

    public final Object[] a;
    public int b;
    private final CoroutineContext context;

    public v(CoroutineContext context, int n) {
        this.context = context;
        this.a = new Object[n];
    }

    public CoroutineContext a() {
        return context;
    }
}
