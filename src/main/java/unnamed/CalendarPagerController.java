/*
 * Declares what a calendar pager exposes to callers: the current page's dates and checked dates,
 * the pivot date and its distance from the top, and hooks to refresh or update the slide distance.
 */
package unnamed;

import com.necer.enumeration.CalendarType;

import java.util.List;

import org.joda.time.LocalDate;

public interface CalendarPagerController {
    void refresh();

    int getPivotDistanceFromTop();

    LocalDate getCurrPagerFirstDate();

    List<LocalDate> getCurrPagerDateList();

    List<LocalDate> getCurrPagerCheckDateList();

    CalendarType getCalendarType();

    LocalDate getPivotDate();

    LocalDate getPagerInitialDate();

    LocalDate getMiddleLocalDate();

    int indexOfDate(LocalDate localDate);

    void updateSlideDistance(int distance);

}
