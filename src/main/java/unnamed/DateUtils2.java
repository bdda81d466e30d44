package unnamed;

import java.util.Calendar;

public class DateUtils2 {

    /**
     * 两个时间之间相隔的日历天数（不论哪个在前）。
     */
    public static int daysBetween(long time1, long time2) {
        long start = Math.min(time1, time2);
        long end = Math.max(time1, time2);
        return (int) ((startOfDay(end) - startOfDay(start) + 12 * 60 * 60 * 1000L) / (24 * 60 * 60 * 1000L));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
