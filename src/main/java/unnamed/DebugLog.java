package unnamed;

import android.util.Log;

/**
 * Logs only in debug builds.
 */
public class DebugLog {

    public static void log(String tag, String msg) {
        if (BuildFlags.isDebug()) {
            Log.d(tag == null || tag.isEmpty() ? "DebugLog" : tag, String.valueOf(msg));
        }
    }
}
