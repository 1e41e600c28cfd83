// Stand-in for the obfuscated Kotlin coroutine context type used by unnamed.StateFolder;
// only the type and its nested element type are needed.
package i.b;

public interface f_2 {

    /** An element of a coroutine context. */
    interface a_2 extends f_2 {
    }
}
