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
 * 节日和法定假日，取自所提供的 cn.6tail 农历库。
 */
public class HolidayUtils {
    /** 农历库所含法定假日安排的起始年份 */
    private static final int FIRST_ARRANGED_YEAR = 2001;

    /** 法定放假日（"yyyy-MM-dd"） */
    public static final List<String> SOLAR_HOLIDAYS;
    /** 法定调休上班日（"yyyy-MM-dd"） */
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
     * 某天的公历节日，没有时为 ""。
     */
    public static String getSolarHoliday(int year, int month, int day) {
        List<String> festivals = Solar.fromYmd(year, month, day).getFestivals();
        return festivals.isEmpty() ? "" : festivals.get(0);
    }

    /**
     * 某个农历日的农历节日（闰月为负数），没有时为 ""。
     */
    public static String getLunarHoliday(int lunarYear, int lunarMonth, int lunarDay) {
        List<String> festivals = Lunar.fromYmd(lunarYear, lunarMonth, lunarDay).getFestivals();
        return festivals.isEmpty() ? "" : festivals.get(0);
    }
}
