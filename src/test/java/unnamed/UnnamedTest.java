/*
 * Checks the helpers in the unnamed package. StateFolder's update and restore steps are folded
 * over coroutine context elements that bind ThreadLocals. ThrowableIgnorer's two entries are
 * checked on throwables and on null. ExceptionRecoveryFunction must rebuild an exception through
 * four constructor shapes and return null when the arguments cannot be applied.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import j.a.a.v;

import java.io.IOException;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

/** The library calls in unnamed. */
public class UnnamedTest {

    @Test
    public void foldSavesThenRestoresStateInOrder() {
        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        ThreadLocal<String> first = ThreadLocal.withInitial(() -> "was 1");
        ThreadLocal<String> second = ThreadLocal.withInitial(() -> "was 2");
        // asContextElement pairs a ThreadLocal with the value it takes while the coroutine runs,
        // here one and two.
        CoroutineContext.Element firstElement = ThreadContextElementKt.asContextElement(first, "one");
        CoroutineContext.Element[] elements =
                {firstElement, new CoroutineName("plain"), ThreadContextElementKt.asContextElement(second, "two")};

        // Two slots, one per ThreadLocal element; the test expects the CoroutineName element in
        // the middle to be passed over.
        v saved = new v(context, 2);
        for (CoroutineContext.Element element : elements) {
            // Each fold step must hand back the same accumulator it was given.
            assertSame(saved, StateFolder.UPDATE_STATE.invoke(saved, element));
        }
        // The values the ThreadLocals held before the update, in element order.
        assertArrayEquals(new Object[] {"was 1", "was 2"}, saved.a);
        assertEquals("one", first.get());

        v restore = new v(context, 2);
        // The restore pass starts from a copy of the saved values.
        System.arraycopy(saved.a, 0, restore.a, 0, 2);
        for (CoroutineContext.Element element : elements) {
            StateFolder.RESTORE_STATE.invoke(restore, element);
        }
        // Restoring puts each ThreadLocal back to what it held before the update.
        assertEquals("was 1", first.get());
        assertEquals("was 2", second.get());
        // A null accumulator is rejected.
        assertThrows(NullPointerException.class, () -> StateFolder.RESTORE_STATE.invoke(null, firstElement));
    }

    @Test
    public void throwableIsIgnoredButNullIsNot() {
        // Both entries return null for any throwable, but DEFAULT rejects a null one.
        assertNull(ThrowableIgnorer.DEFAULT.invoke(new IOException()));
        assertNull(ThrowableIgnorer.ALTERNATE.invoke(new IOException()));
        assertThrows(NullPointerException.class, () -> ThrowableIgnorer.DEFAULT.invoke(null));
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
            // kind matches the constructor's index in the array. Every rebuilt exception must
            // carry the original as its cause, so for the (String) and no-argument shapes the
            // cause has to be attached after construction.
            Throwable rebuilt = new ExceptionRecoveryFunction(kind, constructors[kind]).invoke(cause);
            assertSame(IllegalStateException.class, rebuilt.getClass());
            assertSame(cause, rebuilt.getCause());
        }
        // The (String) shape receives the cause's message.
        assertEquals("disk full", new ExceptionRecoveryFunction(2, constructors[2]).invoke(cause).getMessage());
        // the constructor sets a cause of its own, so the given one can't be set
        assertNull(new ExceptionRecoveryFunction(3, ExceptionInInitializerError.class.getConstructor()).invoke(cause));
        // the arguments don't fit the constructor
        assertNull(new ExceptionRecoveryFunction(1, constructors[3]).invoke(cause));
        // A kind beyond the four shapes also yields null.
        assertNull(new ExceptionRecoveryFunction(4, constructors[3]).invoke(cause));
    }
}
