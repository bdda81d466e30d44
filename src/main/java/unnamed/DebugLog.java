package unnamed;

import android.util.Log;

/**
 * 只在 debug 构建中输出日志。
 */
public class DebugLog {

    public static void log(String tag, String msg) {
        if (BuildFlags.isDebug()) {
            Log.d(tag == null || tag.isEmpty() ? "DebugLog" : tag, String.valueOf(msg));
        }
    }
}
