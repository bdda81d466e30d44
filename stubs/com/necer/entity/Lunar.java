// Stand-in for the necer calendar's lunar date: the lunar year, month and day and the text drawn under the day.
package com.necer.entity;

public class Lunar {
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public String lunarOnDrawStr;
}
