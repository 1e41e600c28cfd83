// Stand-in for the obfuscated Kotlin null-check intrinsics called by unnamed.StateFolder,
// ThrowableIgnorer and ProxyClickListener as f_2.a("name") / f_2.a() right before "throw null".
package i.d.b;

public final class f_2 {

    private f_2() {
    }

    /** Throws for a null non-null parameter, naming it and the calling method. */
    public static void a(String paramName) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        throw new NullPointerException("Parameter specified as non-null is null: method "
                + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
    }

    /** Throws a plain NullPointerException. */
    public static void a() {
        throw new NullPointerException();
    }
}
