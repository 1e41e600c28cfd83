package unnamed;

import i.b.f_2;
import i.d.b.g_2;

import j.a.a.v;
import j.a.ba;
import j.a.o_2;

/**
 * Fold step over elements; only ba elements touch the state array, and all others pass through
 * unchanged.
 */
public final class StateFolder extends g_2 implements i.d.a.c_2 {

    public static final StateFolder RESTORE_STATE = new StateFolder(0);

    public static final StateFolder UPDATE_STATE = new StateFolder(1);

    public final int which;

    public StateFolder(int i) {
        super(2);
        this.which = i;
    }

    // mode 0 restores the saved values in order, mode 1 updates and saves them
    @Override
    public final Object a(Object obj, Object obj2) {
        f_2 context;
        switch (this.which) {
            case 0:
                v state = (v) obj;
                f_2.a_2 element = (f_2.a_2) obj2;
                if (state == null) {
                    i.d.b.f_2.a("state");
                    throw null;
                } else if (element != null) {
                    if (element instanceof ba) {
                        context = state.a();
                        // Reads the next slot, then advances b, so elements must be visited in the
                        // same order they were saved.
                        Object saved = state.a[state.b++];
                        ((o_2) element).a(context, saved);
                    }
                    // Returns the same state object so the next fold step continues from this
                    // position.
                    return state;
                } else {
                    i.d.b.f_2.a("element");
                    throw null;
                }
            case 1:
                v state2 = (v) obj;
                f_2.a_2 element2 = (f_2.a_2) obj2;
                if (state2 == null) {
                    i.d.b.f_2.a("state");
                    throw null;
                } else if (element2 != null) {
                    if (element2 instanceof ba) {
                        context = state2.a();
                        Object previous = ((o_2) element2).b(context);
                        // Stores into the next slot and advances b. The array needs one slot per
                        // ba element, or this throws ArrayIndexOutOfBoundsException.
                        state2.a[state2.b++] = previous;
                    }
                    return state2;
                } else {
                    i.d.b.f_2.a("element");
                    throw null;
                }
            default:
                throw null;
        }
    }
}
