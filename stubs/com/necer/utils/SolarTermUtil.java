// Stand-in for the necer calendar's solar term lookup; the astronomy is the served cn.6tail lunar library's.
package com.necer.utils;

import com.nlf.calendar.Solar;

public class SolarTermUtil {

    /**
     * The solar term that falls on a day, or "" when none does.
     *
     * @param monthDay the month in two digits followed by the day (e.g. "035" or "0315")
     */
    public static String c(int year, String monthDay) {
        int month = Integer.parseInt(monthDay.substring(0, 2));
        int day = Integer.parseInt(monthDay.substring(2));
        return Solar.fromYmd(year, month, day).getLunar().getJieQi();
    }
}
