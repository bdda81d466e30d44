// Stand-in for the necer calendar view: one month of day cells drawn by a CalendarDayPainter; a tap selects a day,
// a sideways fling turns the month, and each change is told to the CalendarDateChangeListener.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import unnamed.CalendarDateChangeListener;
import unnamed.CalendarDayPainter;
import unnamed.CalendarUtils;

public class BaseCalendar extends View {
    /** Weeks start on Monday (see {@link CalendarUtils#getMonthDays}). */
    private static final int FIRST_DAY_MONDAY = 301;
    private static final int COLUMNS = 7;
    private static final int ROW_HEIGHT_DP = 60;

    private final GestureDetector gestureDetector;
    private final List<LocalDate> selectedDates = new ArrayList<>();
    private final RectF cellRect = new RectF();
    private CalendarDayPainter calendarPainter;
    private CalendarDateChangeListener onCalendarChangedListener;
    private LocalDate pagerDate;
    private List<LocalDate> pagerDates;

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                turnMonth(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        LocalDate today = new LocalDate();
        selectedDates.add(today);
        showMonth(today);
    }

    public void setCalendarPainter(CalendarDayPainter calendarPainter) {
        this.calendarPainter = calendarPainter;
        invalidate();
    }

    public void setOnCalendarChangedListener(CalendarDateChangeListener listener) {
        this.onCalendarChangedListener = listener;
        notifyDateChanged(DateChangeBehavior.INITIALIZE);
    }

    private void showMonth(LocalDate date) {
        pagerDate = date.withDayOfMonth(1);
        pagerDates = CalendarUtils.getMonthDays(pagerDate, FIRST_DAY_MONDAY, true);
        requestLayout();
        invalidate();
    }

    private void turnMonth(int months) {
        LocalDate month = pagerDate.plusMonths(months);
        LocalDate today = new LocalDate();
        select(CalendarUtils.isSameMonth(month, today) ? today : month);
        showMonth(month);
        notifyDateChanged(DateChangeBehavior.PAGE);
    }

    private void onTap(float x, float y) {
        int rows = pagerDates.size() / COLUMNS;
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) (y / (getHeight() / (float) rows));
        int index = row * COLUMNS + column;
        if (column < 0 || column >= COLUMNS || index < 0 || index >= pagerDates.size()) {
            return;
        }
        LocalDate date = pagerDates.get(index);
        select(date);
        if (!CalendarUtils.isSameMonth(date, pagerDate)) {
            showMonth(date);
        } else {
            invalidate();
        }
        notifyDateChanged(DateChangeBehavior.CLICK);
    }

    private void select(LocalDate date) {
        selectedDates.clear();
        selectedDates.add(date);
    }

    private void notifyDateChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarDateChanged(this, pagerDate.getYear(), pagerDate.getMonthOfYear(),
                    selectedDates.get(0), behavior);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            float density = getResources().getDisplayMetrics().density;
            height = (int) (pagerDates.size() / COLUMNS * ROW_HEIGHT_DP * density);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (calendarPainter == null) {
            return;
        }
        int rows = pagerDates.size() / COLUMNS;
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) rows;
        for (int i = 0; i < pagerDates.size(); i++) {
            LocalDate date = pagerDates.get(i);
            float left = (i % COLUMNS) * cellWidth;
            float top = (i / COLUMNS) * cellHeight;
            cellRect.set(left, top, left + cellWidth, top + cellHeight);
            if (CalendarUtils.isToday(date)) {
                calendarPainter.drawDayBackground(canvas, cellRect, date, selectedDates);
            } else if (CalendarUtils.isSameMonth(date, pagerDate)) {
                calendarPainter.drawDaySelection(canvas, cellRect, date, selectedDates);
            } else {
                calendarPainter.drawDayOverlay(canvas, cellRect, date, selectedDates);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
