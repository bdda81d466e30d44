package unnamed;

import com.necer.entity.Lunar;
import com.nlf.calendar.Solar;

/**
 * The lunar date of a solar day, from the served cn.6tail lunar library.
 */
public class LunarUtils {

    public static Lunar getLunar(int year, int month, int day) {
        com.nlf.calendar.Lunar source = Solar.fromYmd(year, month, day).getLunar();
        Lunar lunar = new Lunar();
        lunar.lunarYear = source.getYear();
        lunar.lunarMonth = source.getMonth();
        lunar.lunarDay = source.getDay();
        // the first day of a lunar month shows the month's name, the others the day's
        lunar.lunarOnDrawStr = source.getDay() == 1 ? source.getMonthInChinese() + "月" : source.getDayInChinese();
        return lunar;
    }
}
