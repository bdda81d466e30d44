/*
 * Callback for a calendar date change that passes the calendar, the year and month, the LocalDate
 * and a DateChangeBehavior value.
 */
package unnamed;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface CalendarDateChangeListener {
    void onCalendarDateChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
