package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps of log lines.
 */
public final class TimeFormatter2 {

    private TimeFormatter2() {
    }

    /** The current local time as {@code yyyy-MM-dd HH:mm:ss.SSS}. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
