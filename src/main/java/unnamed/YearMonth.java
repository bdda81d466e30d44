/*
 * A value holding a year and a month counted from 1, built from a Calendar, a Date (the current
 * time by default) or explicit numbers. getDays lists every day of the month using SolarUtil's day
 * count. plusMonths works through java.util.Calendar, which handles year rollover.
 */
package unnamed;

import com.nlf.calendar.util.SolarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YearMonth
{
  private int month;
  private int year;
  
  public YearMonth()
  {
    this(new Date());
  }
  
  public YearMonth(Calendar calendar)
  {
    // Field 1 is Calendar.YEAR and field 2 is Calendar.MONTH, which counts from 0, hence the +1.
    year = calendar.get(1);
    month = (1 + calendar.get(2));
  }
  
  public YearMonth(Date date)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    year = calendar.get(1);
    month = (1 + calendar.get(2));
  }
  
  public YearMonth(int year, int month)
  {
    this.year = year;
    // No range check is made; the month is stored as given.
    this.month = month;
  }
  
  public static YearMonth of(int year, int month)
  {
    return new YearMonth(year, month);
  }
  
  public static YearMonth ofCalendar(Calendar calendar)
  {
    return new YearMonth(calendar);
  }
  
  public static YearMonth ofDate(Date date)
  {
    return new YearMonth(date);
  }
  
  public List<CalendarDay> getDays()
  {
    // Capacity 31 fits the longest month.
    List<CalendarDay> days = new ArrayList<>(31);
    CalendarDay firstDay = new CalendarDay(year, month, 1);
    days.add(firstDay);
    int dayCount = SolarUtil.getDaysOfMonth(year, month);
    // Offsets 1 to dayCount-1 are added to day 1, so a 30-day month yields 30 entries.
    for (int offset = 1; offset < dayCount; offset++) {
      days.add(firstDay.plusDays(offset));
    }
    return days;
  }
  
  public String getChineseTitle()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(year);
    builder.append("年");
    builder.append(month);
    builder.append("月");
    return builder.toString();
  }
  
  public int getMonth()
  {
    return month;
  }
  
  public int getYear()
  {
    return year;
  }
  
  public YearMonth plusMonths(int months)
  {
    Calendar calendar = Calendar.getInstance();
    // Converts the month back to 0-based and pins the day to 1; for example, month 12 plus 1
    // becomes Calendar month 12, which rolls into month 1 of the next year.
    calendar.set(year, -1 + month, 1);
    calendar.add(2, months);
    return new YearMonth(calendar);
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append(year);
    builder.append("-");
    // The month is not zero-padded, so month 3 prints as "3", not "03".
    builder.append(month);
    return builder.toString();
  }
}
