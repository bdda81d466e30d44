package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志行的时间戳。
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** 当前本地时间，格式为 {@code yyyy-MM-dd HH:mm:ss.SSS}。 */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
