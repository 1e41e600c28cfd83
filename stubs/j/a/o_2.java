// Stand-in for the obfuscated kotlinx-coroutines thread context element used by
// unnamed.StateFolder: b() installs this element's state and returns the old one, a() restores it.
package j.a;

import i.b.f_2;

public interface o_2 extends f_2.a_2 {

    /** Updates the current thread's state for the context; returns the previous state. */
    Object b(f_2 context);

    /** Restores the state returned by b(). */
    void a(f_2 context, Object oldState);
}
