package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * 日期的Painter
 */
public interface CalendarDayPainter {
    /**
     * day 背景
     *
     * @param canvas           画布
     * @param rect             区域
     * @param date             当前处理的日期对象
     * @param selectDateObject 已选日期对象的集合
     */
    void drawDayBackground(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectDateObject);

    /**
     * day 文字
     *
     * @param canvas 画布
     * @param rect   区域
     * @param date   当前处理的日期对象
     */
    void drawDayText(Canvas canvas, RectF rect, LocalDate date);

    /**
     * day 选中状态
     *
     * @param canvas           画布
     * @param rect             区域
     * @param date             当前处理的日期对象
     * @param selectDateObject 已选日期对象的集合
     */
    void drawDaySelection(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectDateObject);

    /**
     * day 覆盖层
     *
     * @param canvas           画布
     * @param rect             区域
     * @param date             当前处理的日期对象
     * @param selectDateObject 已选日期对象的集合
     */
    void drawDayOverlay(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectDateObject);
}
