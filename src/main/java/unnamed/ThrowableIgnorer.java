package unnamed;

import i.d.b.f_2;
import i.d.b.g_2;

import i.d.a.b_2;

/**
 * One-argument function that accepts any non-null Throwable and returns null; both instances
 * behave the same.
 */
public final class ThrowableIgnorer extends g_2 implements b_2 {

    public static final ThrowableIgnorer DEFAULT = new ThrowableIgnorer(0);

    public static final ThrowableIgnorer ALTERNATE = new ThrowableIgnorer(1);

    public final int which;

    public ThrowableIgnorer(int i) {
        super(1);
        this.which = i;
    }

    @Override
    public final Object a(Object obj) {
        switch (this.which) {
            case 0:
                // A non-Throwable argument fails this cast, and a null argument reaches throw
                // null.
                Throwable th = (Throwable) obj;
                if (th != null) {
                    return null;
                }
                f_2.a("it");
                throw null;
            case 1:
                Throwable th2 = (Throwable) obj;
                if (th2 != null) {
                    return null;
                }
                f_2.a("it");
                throw null;
            default:
                throw null;
        }
    }
}
