package unnamed;

/**
 * 日志输出，交给 AppLog（受日志开关控制）
 */
public class LogReporter {

    public static void log(String msg) {
        AppLog.debug(AppLog.TAG, msg);
    }

    public static void log(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void report(String tag, String msg) {
        AppLog.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLog.error(tag, msg);
    }
}
