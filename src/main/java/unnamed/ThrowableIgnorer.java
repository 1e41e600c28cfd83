/*
 * Function that takes a Throwable and discards it: both instances, DEFAULT and ALTERNATE, return
 * null for any non-null argument.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThrowableIgnorer extends Lambda implements Function1 {

    public static final ThrowableIgnorer DEFAULT = new ThrowableIgnorer(0);

    public static final ThrowableIgnorer ALTERNATE = new ThrowableIgnorer(1);

    /**
     * Only 0 and 1 are handled, and both run the same code; other values reach throw null.
     */
    public final int which;

    public ThrowableIgnorer(int i) {
        super(1);
        this.which = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.which) {
            case 0:
                Throwable th = (Throwable) obj;
                if (th != null) {
                    return null;
                }
                // A null argument is rejected here: checkNotNullParameter throws, so the throw
                // null after it is never reached.
                Intrinsics.checkNotNullParameter(th, "it");
                throw null;
            case 1:
                Throwable th2 = (Throwable) obj;
                if (th2 != null) {
                    return null;
                }
                Intrinsics.checkNotNullParameter(th2, "it");
                throw null;
            default:
                throw null;
        }
    }
}
