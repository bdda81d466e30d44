package unnamed;

import android.util.Log;

/**
 * 屏幕适配布局的日志（见 {@link AutoLayoutHelper}）；除非开启 {@link #debug}，否则不输出。
 */
public final class AutoLayoutLog {

    private static final String TAG = "AutoLayout";

    public static boolean debug = false;

    private AutoLayoutLog() {
    }

    public static void log(String msg) {
        if (debug) {
            Log.e(TAG, msg);
        }
    }
}
