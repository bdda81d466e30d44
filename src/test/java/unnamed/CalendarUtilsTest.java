package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.necer.entity.CalendarDate;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    // Monday-first pages: leading days of the last month, trailing days of the next, six rows when asked.
    @Test
    public void mondayFirstMonthPages() {
        List<LocalDate> nov = CalendarUtils.getMonthDays(new LocalDate(2025, 11, 15), 301, false);
        assertEquals(35, nov.size());
        assertEquals(new LocalDate(2025, 10, 27), nov.get(0));
        assertEquals(new LocalDate(2025, 11, 30), nov.get(34));
        List<LocalDate> novSix = CalendarUtils.getMonthDays(new LocalDate(2025, 11, 15), 301, true);
        assertEquals(42, novSix.size());
        assertEquals(new LocalDate(2025, 12, 7), novSix.get(41));
        List<LocalDate> feb = CalendarUtils.getMonthDays(new LocalDate(2021, 2, 1), 301, true);
        assertEquals(42, feb.size());
        assertEquals(new LocalDate(2021, 2, 1), feb.get(0));
        assertEquals(new LocalDate(2021, 3, 14), feb.get(41));
    }

    // Sunday-first pages: a month starting on Sunday has no leading days; the last row is filled from the next month.
    @Test
    public void sundayFirstMonthPages() {
        List<LocalDate> june = CalendarUtils.getMonthDays(new LocalDate(2025, 6, 10), 300, false);
        assertEquals(35, june.size());
        assertEquals(new LocalDate(2025, 6, 1), june.get(0));
        assertEquals(new LocalDate(2025, 7, 5), june.get(34));
        List<LocalDate> march = CalendarUtils.getMonthDays(new LocalDate(2025, 3, 10), 300, false);
        assertEquals(new LocalDate(2025, 2, 23), march.get(0));
        assertEquals(0, march.size() % 7);
    }

    // A day's calendar data: lunar date, festival, solar term; 1900 is left empty.
    @Test
    public void calendarDateOfADay() {
        CalendarDate newYear = CalendarUtils.toCalendarDate(new LocalDate(2024, 2, 10));
        assertEquals(1, newYear.lunar.lunarMonth);
        assertEquals(1, newYear.lunar.lunarDay);
        assertEquals("春节", newYear.lunarHoliday);
        assertEquals("冬至", CalendarUtils.toCalendarDate(new LocalDate(2024, 12, 21)).solarTerm);
        assertEquals(null, CalendarUtils.toCalendarDate(new LocalDate(1900, 5, 5)).localDate);
        assertTrue(CalendarUtils.isToday(new LocalDate()));
        assertFalse(CalendarUtils.isSameMonth(new LocalDate(2024, 3, 1), new LocalDate(2025, 3, 1)));
    }
}
