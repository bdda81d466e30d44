package unnamed;

import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Festivals and the official days off, from the served cn.6tail lunar library.
 */
public class HolidayUtils {
    /** The first year of the official holiday arrangements the lunar library holds. */
    private static final int FIRST_ARRANGED_YEAR = 2001;

    /** The official days off ("yyyy-MM-dd"). */
    public static final List<String> SOLAR_HOLIDAYS;
    /** The official make-up work days ("yyyy-MM-dd"). */
    public static final List<String> LUNAR_HOLIDAYS;

    static {
        List<String> daysOff = new ArrayList<>();
        List<String> workDays = new ArrayList<>();
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        for (int year = FIRST_ARRANGED_YEAR; year <= lastYear; year++) {
            for (Holiday holiday : HolidayUtil.getHolidays(year)) {
                if (holiday.isWork()) {
                    workDays.add(holiday.getDay());
                } else {
                    daysOff.add(holiday.getDay());
                }
            }
        }
        SOLAR_HOLIDAYS = Collections.unmodifiableList(daysOff);
        LUNAR_HOLIDAYS = Collections.unmodifiableList(workDays);
    }

    /**
     * The solar festival of a day, or "" when there is none.
     */
    public static String getSolarHoliday(int year, int month, int day) {
        List<String> festivals = Solar.fromYmd(year, month, day).getFestivals();
        return festivals.isEmpty() ? "" : festivals.get(0);
    }

    /**
     * The lunar festival of a lunar day (a leap month is negative), or "" when there is none.
     */
    public static String getLunarHoliday(int lunarYear, int lunarMonth, int lunarDay) {
        List<String> festivals = Lunar.fromYmd(lunarYear, lunarMonth, lunarDay).getFestivals();
        return festivals.isEmpty() ? "" : festivals.get(0);
    }
}
