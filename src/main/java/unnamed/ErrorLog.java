package unnamed;

import android.util.Log;

/**
 * 记录被捕获并放过的错误。
 */
public final class ErrorLog {

    private static final String TAG = "ErrorLog";

    private ErrorLog() {
    }

    public static void log(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
