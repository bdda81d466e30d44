// Stand-in for the necer calendar's day data: the solar date, its lunar date, solar term and festivals.
package com.necer.entity;

import org.joda.time.LocalDate;

public class CalendarDate {
    public LocalDate localDate;
    public Lunar lunar;
    public String solarTerm;
    public String solarHoliday;
    public String lunarHoliday;
}
