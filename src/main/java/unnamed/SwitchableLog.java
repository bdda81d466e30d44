package unnamed;

import android.util.Log;

/**
 * 应用的调试日志，只在 {@link #init(boolean)} 开启后才输出。
 */
public class SwitchableLog {

    private static final String TAG = "LogUtil2";

    private static boolean initialized;
    private static boolean enabled;

    public static void init(boolean enable) {
        enabled = enable;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void write(String tag, String message) {
        log(tag, message);
    }
}
