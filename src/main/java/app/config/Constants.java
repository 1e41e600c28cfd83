/*
 * Holds one shared, mutable integer setting, code, initialised to 2890.
 */
package app.config;

public final class Constants {
    public static int code = 2890;
}
