/*
 * Keeps one shared start time: start records the clock, and stop logs the elapsed whole seconds
 * and clears it.
 */
package util;

import android.util.Log;

/**
 * Notes how long each share lasts.
 */
public final class SessionTracker {

    private static final SessionTracker instance = new SessionTracker();

    private long startedAt;

    public static SessionTracker getInstance() {
        return instance;
    }

    public void start() {
        startedAt = System.currentTimeMillis();
    }

    public void stop() {
        // Zero means no share is running, so a stop without a start, or a repeated stop, logs
        // nothing.
        if (startedAt != 0) {
            Log.d("SessionTracker", "shared for " + (System.currentTimeMillis() - startedAt) / 1000 + " s");
            startedAt = 0;
        }
    }
}
