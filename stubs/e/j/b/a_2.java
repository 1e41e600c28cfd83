// Stand-in for an obfuscated root-detection helper used by ShareFragment as e.j.b.a_2.a():
// looks for an executable su binary in the usual places; it runs nothing.
package e.j.b;

import java.io.File;

public final class a_2 {

    private static final String[] DIRS = {"/system/bin", "/system/xbin", "/sbin"};

    private a_2() {
    }

    public static boolean a() {
        for (String dir : DIRS) {
            File su = new File(dir, "su");
            if (su.isFile() && su.canExecute()) {
                return true;
            }
        }
        return false;
    }
}
