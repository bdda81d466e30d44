package unnamed;

import android.util.Log;

/**
 * Internal error log (logcat)
 */
public final class LogHelper {

    private static final String TAG = "LogHelper";
    private static final LogHelper INSTANCE = new LogHelper();

    private LogHelper() {
    }

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public void log(Object message) {
        Log.w(TAG, String.valueOf(message));
    }

    public void logMessage(String message) {
        Log.w(TAG, message);
    }

    public void logError(Throwable throwable) {
        Log.e(TAG, "error", throwable);
    }

    public void logThrowable(Throwable throwable) {
        Log.w(TAG, "throwable", throwable);
    }
}
