package unnamed;

import com.necer.entity.Lunar;
import com.nlf.calendar.Solar;

/**
 * 公历某天的农历日期，取自所提供的 cn.6tail 农历库。
 */
public class LunarUtils {

    public static Lunar getLunar(int year, int month, int day) {
        com.nlf.calendar.Lunar source = Solar.fromYmd(year, month, day).getLunar();
        Lunar lunar = new Lunar();
        lunar.lunarYear = source.getYear();
        lunar.lunarMonth = source.getMonth();
        lunar.lunarDay = source.getDay();
        // 农历每月初一显示月份名，其他日子显示日名
        lunar.lunarOnDrawStr = source.getDay() == 1 ? source.getMonthInChinese() + "月" : source.getDayInChinese();
        return lunar;
    }
}
