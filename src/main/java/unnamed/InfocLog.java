package unnamed;

import android.util.Log;

/**
 * Log of the usage-report (infoc) module. While {@link #enabled} is on (debugging), a state that should never happen
 * stops the program instead of being logged.
 */
public final class InfocLog {

    private static final String TAG = "infoc";

    /** Debug mode of the report module. */
    public static boolean enabled;

    private InfocLog() {
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * A state that should not happen: thrown while debugging, logged otherwise.
     */
    public static void logDebugOrThrow(String msg) {
        if (enabled) {
            throw new IllegalStateException(msg);
        }
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        Log.w(TAG, String.valueOf(e), e);
    }

    public static void reportError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
