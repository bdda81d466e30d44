package unnamed;

import android.util.Log;

/**
 * 使用情况上报（infoc）模块的日志。{@link #enabled} 开启时（调试），不应发生的状态
 * 会中止程序，而不是记录日志。
 */
public final class InfocLog {

    private static final String TAG = "infoc";

    /** 上报模块的调试模式 */
    public static boolean enabled;

    private InfocLog() {
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    /**
     * 不应发生的状态：调试时抛出异常，否则记录日志。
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
