package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import i.b.f_2;
import j.a.a.v;
import j.a.ba;

import java.io.IOException;

import org.junit.Test;

/** Job 19: the library calls in unnamed. */
public class UnnamedTest {

    /** An element whose thread state is the value it holds. */
    static final class Element implements ba {
        Object current;
        final Object own;

        Element(Object current, Object own) {
            this.current = current;
            this.own = own;
        }

        @Override
        public Object b(f_2 context) {
            Object old = current;
            current = own;
            return old;
        }

        @Override
        public void a(f_2 context, Object oldState) {
            current = oldState;
        }
    }

    @Test
    public void foldSavesThenRestoresStateInOrder() {
        f_2 context = new f_2() { };
        Element first = new Element("was 1", "one");
        Element second = new Element("was 2", "two");
        f_2.a_2[] elements = {first, new f_2.a_2() { }, second};

        v saved = new v(context, 2);
        for (f_2.a_2 element : elements) {
            assertSame(saved, StateFolder.UPDATE_STATE.a(saved, element));
        }
        assertArrayEquals(new Object[] {"was 1", "was 2"}, saved.a);
        assertEquals("one", first.current);

        v restore = new v(context, 2);
        System.arraycopy(saved.a, 0, restore.a, 0, 2);
        for (f_2.a_2 element : elements) {
            StateFolder.RESTORE_STATE.a(restore, element);
        }
        assertEquals("was 1", first.current);
        assertEquals("was 2", second.current);
        assertThrows(NullPointerException.class, () -> StateFolder.RESTORE_STATE.a(null, first));
    }

    @Test
    public void throwableIsIgnoredButNullIsNot() {
        assertNull(ThrowableIgnorer.DEFAULT.a(new IOException()));
        assertNull(ThrowableIgnorer.ALTERNATE.a(new IOException()));
        assertThrows(NullPointerException.class, () -> ThrowableIgnorer.DEFAULT.a(null));
    }

    @Test
    public void exceptionIsRecreatedThroughItsConstructor() throws Exception {
        IOException cause = new IOException("disk full");
        Throwable withMessage = new ExceptionRecoveryFunction(0, IllegalStateException.class.getConstructor(String.class, Throwable.class)).invoke(cause);
        assertEquals("disk full", withMessage.getMessage());
        assertSame(cause, withMessage.getCause());
        Throwable bare = new ExceptionRecoveryFunction(3, IllegalStateException.class.getConstructor()).invoke(cause);
        assertSame(IllegalStateException.class, bare.getClass());
        assertSame(cause, bare.getCause());
        // a constructor that sets a cause of its own can't take this one
        assertNull(new ExceptionRecoveryFunction(2, ExceptionInInitializerError.class.getConstructor(Throwable.class)).invoke(cause));
        assertNull(new ExceptionRecoveryFunction(4, IllegalStateException.class.getConstructor()).invoke(cause));
    }
}
