package unnamed;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

/**
 * 给出日历中一天格子背后的 drawable。
 */
public interface DayDrawableProvider {
    Drawable createDrawable(LocalDate day, int cellWidth, int cellHeight);
}
