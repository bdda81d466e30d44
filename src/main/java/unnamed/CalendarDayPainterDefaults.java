package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.Collections;

import org.joda.time.LocalDate;

/**
 * The default painting of {@link CalendarDayPainter}: a day drawn on its own, with no selection, is drawn as the
 * painter draws the days it greys out.
 */
public class CalendarDayPainterDefaults {

    public static void drawDay(CalendarDayPainter painter, Canvas canvas, RectF rect, LocalDate date) {
        painter.drawDayOverlay(canvas, rect, date, Collections.<LocalDate>emptyList());
    }
}
