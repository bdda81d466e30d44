/*
 * Joda-Time date helpers for a calendar view: they turn a date into a CalendarDate with lunar,
 * solar-term and holiday data, lay out month and week grids, and count months or weeks between
 * dates. Passing 301 as type selects Monday-first weeks through getWeekStart, and any other value
 * selects Sunday-first weeks through getWeekEnd.
 */
package unnamed;

import com.necer.entity.CalendarDate;
import com.necer.entity.Lunar;
import com.necer.utils.SolarTermUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;

public class CalendarUtils {

    /**
     * 获取日历
     */
    public static CalendarDate toCalendarDate(LocalDate localDate) {
        CalendarDate calendarDate = new CalendarDate();


        int year = localDate.getYear();
        int month = localDate.getMonthOfYear();
        int day = localDate.getDayOfMonth();

        Lunar lunar = LunarUtils.getLunar(year, month, day);

        // For 1900 the computed lunar date is discarded and an empty CalendarDate comes back with
        // no fields set.
        if (year == 1900) {
            return calendarDate;
        }
        //阴历
        calendarDate.lunar = lunar;

        //阳历
        calendarDate.localDate = localDate;

        //节气
        calendarDate.solarTerm = SolarTermUtil.c(year, (month < 10 ? "0" + month : month + "") + day);

        //阳历节日
        calendarDate.solarHoliday = HolidayUtils.getSolarHoliday(year, month, day);

        //阴历节日
        calendarDate.lunarHoliday = HolidayUtils.getLunarHoliday(lunar.lunarYear, lunar.lunarMonth, lunar.lunarDay);
        return calendarDate;
    }

    public static List<String> getSolarHolidays() {
        return HolidayUtils.SOLAR_HOLIDAYS;
    }

    /**
     * 求两个月份差
     */
    public static int monthsBetween(LocalDate start, LocalDate end) {

        // Both dates move to the first of their month, so 31 January to 1 February counts as 1.
        return Months.monthsBetween(start.withDayOfMonth(1), end.withDayOfMonth(1)).getMonths();
    }

    /**
     * 求两个星期差
     *
     * @param type 301 时以周一为一周的开始，否则以周日为开始
     */
    public static int weeksBetween(LocalDate start, LocalDate end, int type) {
        // Snapping both dates to their week start counts week boundaries crossed, not elapsed
        // seven-day spans.
        LocalDate startOfWeek, endOfWeek;
        if (type == 301) {

            startOfWeek = getWeekStart(start);
            endOfWeek = getWeekStart(end);

        } else {
            startOfWeek = getWeekEnd(start);
            endOfWeek = getWeekEnd(end);
        }

        return Weeks.weeksBetween(startOfWeek, endOfWeek).getWeeks();
    }

    /**
     * 获取该日期所在星期的第一天
     * 1 是星期一 ，7是周末
     */
    public static LocalDate getWeekStart(LocalDate date) {
        // Joda-Time numbers Monday as 1, so this is the Monday on or before the date.
        return date.dayOfWeek().withMinimumValue();
    }

    /**
     * 获取该日期周所在月的日期
     */
    public static List<LocalDate> getMonthDays(LocalDate localDate, int type, boolean isSixRows) {
        LocalDate previousDay = localDate.plusMonths(-1);
        LocalDate nextDay = localDate.plusMonths(1);
        int months = localDate.dayOfMonth().getMaximumValue();
        int previousMonthDays = previousDay.dayOfMonth().getMaximumValue();

        LocalDate startDay = new LocalDate(localDate.getYear(), localDate.getMonthOfYear(), 1);
        // startWeek and endWeek run from 1 (Monday) to 7 (Sunday) and set how many previous-month
        // and next-month days pad the grid to whole rows.
        int startWeek = startDay.getDayOfWeek();

        LocalDate endDay = new LocalDate(localDate.getYear(), localDate.getMonthOfYear(), months);
        int endWeek = endDay.getDayOfWeek();

        List<LocalDate> list = new ArrayList<>();

        int x;
        if (type == 301) {

            // Monday-first: a month starting on Wednesday (3) gets the previous month's last two
            // days, and one ending on Friday (5) gets two trailing days.
            for (x = 0; x < startWeek - 1; x++) {
                list.add(new LocalDate(previousDay.getYear(), previousDay.getMonthOfYear(), previousMonthDays - (startWeek - x - 2)));
            }

            for (x = 0; x < months; x++) {
                list.add(new LocalDate(localDate.getYear(), localDate.getMonthOfYear(), x + 1));
            }

            for (x = 0; x < (7 - endWeek); x++) {
                list.add(new LocalDate(nextDay.getYear(), nextDay.getMonthOfYear(), x + 1));
            }

        } else {

            // Sunday-first: a Sunday start needs no leading days, otherwise startWeek days are
            // added, e.g. three for a Wednesday.
            if (startWeek != 7) {
                for (x = 0; x < startWeek; x++) {
                    list.add(new LocalDate(previousDay.getYear(), previousDay.getMonthOfYear(), previousMonthDays - (startWeek - x - 1)));
                }
            }


            for (x = 0; x < months; x++) {
                list.add(new LocalDate(localDate.getYear(), localDate.getMonthOfYear(), x + 1));
            }

            // A Sunday end counts as 0 and gets six trailing days, since Sunday opens a row here.
            if (endWeek == 7) {
                endWeek = 0;
            }
            for (x = 0; x < (6 - endWeek); x++) {
                list.add(new LocalDate(nextDay.getYear(), nextDay.getMonthOfYear(), x + 1));
            }

        }

        // Only a 28-day month filling exactly four rows reaches 28 entries; a next-month row is
        // added so there are at least five rows.
        if (list.size() == 28) {
            for (x = 0; x < 7; x++) {
                list.add(new LocalDate(nextDay.getYear(), nextDay.getMonthOfYear(), x + 1));

            }
        }
        // With isSixRows a five-row grid gets a sixth row, starting the next month at 1 if the
        // last entry ends the month, else continuing after the trailing days already added.
        if (isSixRows && list.size() == 35) {
            int monthDays = list.get(list.size() - 1).getDayOfMonth();
            if (monthDays == months) {
                for (x = 0; x < 7; x++) {

                    list.add(new LocalDate(nextDay.getYear(), nextDay.getMonthOfYear(), x + 1));
                }
            } else {
                for (x = 0; x < 7; x++) {

                    list.add(new LocalDate(nextDay.getYear(), nextDay.getMonthOfYear(), monthDays + x + 1));
                }
            }

        }
        return list;
    }

    /**
     * 获取该日期当天或之前最近的周日
     */
    public static LocalDate getWeekEnd(LocalDate date) {
        // Any day but Sunday (7) steps back a week and takes that week's Sunday, the one just
        // before the date.
        if (date.dayOfWeek().get() == 7) {
            return date;
        }
        return date.minusWeeks(1).withDayOfWeek(7);
    }

    /**
     * 获取该日期所在星期的七天
     */
    public static List<LocalDate> getWeekDays(LocalDate date, int type) {
        List<LocalDate> list = new ArrayList<>();
        // The week starts at Monday for type 301, otherwise at the Sunday on or before the date.
        LocalDate dateTime = (type == 301) ? CalendarUtils.getWeekStart(date) : CalendarUtils.getWeekEnd(date);
        for (int x = 0; x < 7; x++) {
            list.add(dateTime.plusDays(x));
        }
        return list;
    }

    public static List<String> getLunarHolidays() {
        return HolidayUtils.LUNAR_HOLIDAYS;
    }

    public static boolean isSameMonth(LocalDate startTime, LocalDate endTime) {

        return startTime.getYear() == endTime.getYear()
                && startTime.getMonthOfYear() == endTime.getMonthOfYear();
    }

    public static boolean isPreviousMonth(LocalDate localDate, LocalDate initialDate) {
        LocalDate previousDate = initialDate.plusMonths(-1);
        // Only month of year is compared, not the year.
        return localDate.getMonthOfYear() == previousDate.getMonthOfYear();
    }

    public static boolean isNextMonth(LocalDate localDate, LocalDate initialDate) {
        LocalDate nextDate = initialDate.plusMonths(+1);
        return localDate.getMonthOfYear() == nextDate.getMonthOfYear();
    }


    public static boolean isToday(LocalDate localDate) {
        // Today is taken in the default time zone.
        return new LocalDate().equals(localDate);
    }
}
