/*
 * Deprecated wrapper that forwards messages to LogUtils under a default tag. In debug builds it
 * also copies messages with matching tags into DebugLogCollector.
 */
package unnamed;

import com.lorvaria.base.utils.LogUtils;

/**
  *
  * @see LogUtils
 */
@Deprecated
public class Logger {

    private static final String TAG = StringDecoder.decode("");

    public static void logInfo(String msg){
        LogUtils.log(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        LogUtils.log(tag, msg);

        // Only non-null messages tagged with the default tag or one other fixed tag are collected.
        if (BuildFlags.isDebug() && tag != null && msg != null && (StringDecoder.decode("").equals(tag) || tag.equals(TAG)) ) {
            DebugLogCollector.getInstance().add(msg);
        }
    }
}
