package unnamed;

import j.a.a.v;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Fold step over elements; only thread context elements touch the state array, and all others
 * pass through unchanged.
 */
public final class StateFolder extends Lambda implements Function2 {

    public static final StateFolder RESTORE_STATE = new StateFolder(0);

    public static final StateFolder UPDATE_STATE = new StateFolder(1);

    public final int which;

    public StateFolder(int i) {
        super(2);
        this.which = i;
    }

    // mode 0 restores the saved values in order, mode 1 updates and saves them
    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineContext context;
        switch (this.which) {
            case 0:
                v state = (v) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                if (state == null) {
                    Intrinsics.checkNotNullParameter(state, "state");
                    throw null;
                } else if (element != null) {
                    if (element instanceof ThreadContextElement) {
                        context = state.a();
                        // Reads the next slot, then advances b, so elements must be visited in the
                        // same order they were saved.
                        Object saved = state.a[state.b++];
                        ((ThreadContextElement) element).restoreThreadContext(context, saved);
                    }
                    // Returns the same state object so the next fold step continues from this
                    // position.
                    return state;
                } else {
                    Intrinsics.checkNotNullParameter(element, "element");
                    throw null;
                }
            case 1:
                v state2 = (v) obj;
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
                if (state2 == null) {
                    Intrinsics.checkNotNullParameter(state2, "state");
                    throw null;
                } else if (element2 != null) {
                    if (element2 instanceof ThreadContextElement) {
                        context = state2.a();
                        Object previous = ((ThreadContextElement) element2).updateThreadContext(context);
                        // Stores into the next slot and advances b. The array needs one slot per
                        // thread context element, or this throws ArrayIndexOutOfBoundsException.
                        state2.a[state2.b++] = previous;
                    }
                    return state2;
                } else {
                    Intrinsics.checkNotNullParameter(element2, "element");
                    throw null;
                }
            default:
                throw null;
        }
    }
}
