/*
 * Sends log messages to a registered LogListener if one is set. Without a listener, messages go to
 * Logcat only when the app is debuggable. Before init runs, log drops everything, because
 * debuggable starts false.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

public class LogBridge {

    public static boolean debuggable;
    public static LogListener listener;
    /**
     * The first digit of 5030090 is '5', which is at least '4', so this always holds 15029689.
     */
    public static final int versionCode = String.valueOf(5030090).charAt(0) >= '4' ? 15029689 : 5030090;

    public static void init(Context context, @NonNull LogListener listener) {
        try {
            debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable ex) {
            // If the flags cannot be read, Logcat output is allowed.
            debuggable = true;
        }
        LogBridge.listener = listener;
    }

    public static void log(String content, Throwable ex) {
        if (LogBridge.listener != null) {
            LogBridge.listener.onLog(content, ex);
        }else if (debuggable) {
            Log.d("AppLog", content, ex);
        }
    }
}
