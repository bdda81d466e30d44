package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class YearMonthTest {

    // A month lists each of its days, leap February included.
    @Test
    public void daysOfTheMonth() {
        List<CalendarDay> days = YearMonth.of(2024, 2).getDays();
        assertEquals(29, days.size());
        assertEquals(1, days.get(0).day);
        assertEquals(29, days.get(28).day);
        assertEquals(2, days.get(28).month);
        assertEquals(30, YearMonth.of(2025, 11).getDays().size());
    }

    // Moving by months crosses year ends; titles read year then month.
    @Test
    public void plusMonthsAndTitles() {
        assertEquals("2026-1", YearMonth.of(2025, 12).plusMonths(1).toString());
        assertEquals("2024-12", YearMonth.of(2025, 1).plusMonths(-1).toString());
        assertEquals("2024年2月", YearMonth.of(2024, 2).getChineseTitle());
    }
}
