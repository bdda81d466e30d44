package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.Collections;

import org.joda.time.LocalDate;

/**
 * {@link CalendarDayPainter} 的默认绘制：单独绘制、没有选中的一天，按绘制器
 * 绘制置灰日期的方式绘制。
 */
public class CalendarDayPainterDefaults {

    public static void drawDay(CalendarDayPainter painter, Canvas canvas, RectF rect, LocalDate date) {
        painter.drawDayOverlay(canvas, rect, date, Collections.<LocalDate>emptyList());
    }
}
