package unnamed

import java.lang.reflect.Constructor

/**
 * Creates a new exception through [constructor] (a [Constructor]), with the argument list chosen by [kind]:
 * 0 = (message, cause), 1 = (cause), 2 = (message) and 3 = (); for kinds 2 and 3 the given [ex] is set as the cause.
 *
 * If the new instance cannot be created, `null` is returned.
 */
class ExceptionRecoveryFunction(private val kind: Int, private val constructor: Any) :
    Function1<Throwable, Throwable?> {

    /**
     * runCatching turns any failure into null, including a wrong cast, a constructor error, or
     * initCause throwing because the new instance already has a cause.
     */
    override fun invoke(ex: Throwable): Throwable? = runCatching {
        when (kind) {
            0 -> (constructor as Constructor<*>).newInstance(ex.message, ex) as Throwable
            1 -> (constructor as Constructor<*>).newInstance(ex) as Throwable
            2 -> ((constructor as Constructor<*>).newInstance(ex.message) as Throwable).apply { initCause(ex) }
            3 -> ((constructor as Constructor<*>).newInstance() as Throwable).apply { initCause(ex) }
            else -> null
        }
    }.getOrNull()

}
