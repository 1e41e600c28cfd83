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
        Object[] constructors = {
            IllegalStateException.class.getConstructor(String.class, Throwable.class),
            IllegalStateException.class.getConstructor(Throwable.class),
            IllegalStateException.class.getConstructor(String.class),
            IllegalStateException.class.getConstructor(),
        };
        for (int kind = 0; kind < constructors.length; kind++) {
            Throwable rebuilt = new ExceptionRecoveryFunction(kind, constructors[kind]).invoke(cause);
            assertSame(IllegalStateException.class, rebuilt.getClass());
            assertSame(cause, rebuilt.getCause());
        }
        assertEquals("disk full", new ExceptionRecoveryFunction(2, constructors[2]).invoke(cause).getMessage());
        // the constructor sets a cause of its own, so the given one can't be set
        assertNull(new ExceptionRecoveryFunction(3, ExceptionInInitializerError.class.getConstructor()).invoke(cause));
        // the arguments don't fit the constructor
        assertNull(new ExceptionRecoveryFunction(1, constructors[3]).invoke(cause));
        assertNull(new ExceptionRecoveryFunction(4, constructors[3]).invoke(cause));
    }
}
