package unnamed;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

/**
 * Gives the drawable behind a day cell of the calendar.
 */
public interface DayDrawableProvider {
    Drawable createDrawable(LocalDate day, int cellWidth, int cellHeight);
}
