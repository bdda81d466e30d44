package unnamed;

import android.util.Log;

/**
 * 记录播放器状态机的日志：哪个状态处理了什么。
 */
public final class StateLog {

    private static final String TAG = "PlayerState";

    private StateLog() {
    }

    public static void log(String state, String msg) {
        Log.d(TAG, state + ": " + msg);
    }
}
