// Stand-in for the update checker's result listener (obfuscated e.c.b.a.a_2): shows a dialog if the store's version is newer.
package e.c.b.a;

import android.app.AlertDialog;

public class a_2 {
    private final b_2 builder;

    public a_2(b_2 builder) {
        this.builder = builder;
    }

    /** Called with the store's version and the installed version. */
    public void a(String storeVersion, String installedVersion) {
        if (compare(storeVersion, installedVersion) > 0) {
            new AlertDialog.Builder(builder.a)
                    .setTitle(builder.i)
                    .setMessage(builder.j)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /** Numeric dotted compare ("1.10" > "1.9"); missing or non-numeric parts count as 0. */
    static int compare(String x, String y) {
        String[] p = (x == null ? "0" : x).split("\\.");
        String[] q = (y == null ? "0" : y).split("\\.");
        for (int k = 0; k < Math.max(p.length, q.length); k++) {
            int c = Long.compare(part(p, k), part(q, k));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int k) {
        if (k >= parts.length) {
            return 0;
        }
        String digits = parts[k].trim().replaceAll("^(\\d*).*$", "$1");
        try {
            return digits.isEmpty() ? 0 : Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
