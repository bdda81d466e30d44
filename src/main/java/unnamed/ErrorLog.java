package unnamed;

import android.util.Log;

/**
 * Logs errors that are caught and let pass.
 */
public final class ErrorLog {

    private static final String TAG = "ErrorLog";

    private ErrorLog() {
    }

    public static void log(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
