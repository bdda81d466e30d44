/*
 * Paints one day cell of a calendar. The cell holds the day number in a bundled DIN font, a line
 * below it, and a rest (休) or work (班) badge at the top right. The line below prefers a lunar
 * holiday, then a solar term, then a solar holiday, and otherwise shows the plain lunar date. The
 * badge date lists are loaded once in the constructor, and each draw entry point chooses
 * background, colours and alpha for selected or unselected days before calling the shared helpers.
 * All helpers share one Paint and change its typeface, size, colour and alpha in place, so call
 * order matters: badge text uses the default font only because drawLunarText cleared the typeface
 * just before.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.clean.calendar.R;
import com.necer.entity.CalendarDate;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class CalendarDayDrawer implements CalendarDayPainter {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Used only for solar-term text in the lunar line.
     */
    private final int themeColor = Color.parseColor("#36945B");

    /**
     * lunarTextColor is the default for the lunar line; weekendTextColor is applied to
     * Monday–Friday numbers of unselected cells in drawDaySelection and drawDayOverlay.
     */
    private final int lunarTextColor = Color.parseColor("#666666");
    private final int dateTextColor = Color.parseColor("#333333");
    private final int weekendTextColor = Color.parseColor("#333333");

    private final int selectedTextColor = Color.parseColor("#FFFFFF");

    /**
     * normalAlpha is full opacity; disabledAlpha (128 of 255, about half) dims every layer in
     * drawDayOverlay and is public, so callers can change it.
     */
    private int normalAlpha = 255;
    public int disabledAlpha = 128;

    /**
     * The selected* drawables are the cell backgrounds and badge shapes for selected days;
     * holidayBackground and workdayBackground are the badge shapes for unselected days.
     */
    private Drawable selectedBackground;
    private Drawable selectedStrokeBackground;
    private Drawable selectedHolidayBackground;
    private Drawable selectedWorkdayBackground;

    private Drawable holidayBackground;
    private Drawable workdayBackground;

    /**
     * 1.农历相对于日期的y的偏移
     */
    private final int lunarTextOffset = DisplayUtils.dpToPx(16F);
    /**
     * 3.标记日（假、班）相对于日期的偏移,右上角显示
     */
    private final int markOffset = DisplayUtils.dpToPx(19F);

    /**
     * Each drawn cell scans these lists with contains(), which matches by LocalDate.equals and not
     * by instance.
     */
    private List<LocalDate> workdayDates = new ArrayList<>();  // 日历上显示上班的集合
    private List<LocalDate> restDates =  new ArrayList<>();  // 日历上显示休的集合

    private Context context;
    private Typeface dinTypeface;

    public CalendarDayDrawer(Context context) {
        this.context = context;
        paint.setDither(true);
        paint.setTextAlign(Paint.Align.CENTER);

        //工作日
        List<String> lunarHolidays = CalendarUtils.getLunarHolidays();
        // workdayDates is filled from CalendarUtils.getLunarHolidays and restDates from
        // getSolarHolidays; each string goes through LocalDate's constructor, so a malformed entry
        // throws while the drawer is being built.
        for (int i = 0; i < lunarHolidays.size(); i++) {
            workdayDates.add(new LocalDate(lunarHolidays.get(i)));
        }

        //休息日
        List<String> dateList = CalendarUtils.getSolarHolidays();
        for (int i = 0; i < dateList.size(); i++) {
            restDates.add(new LocalDate(dateList.get(i)));
        }

        selectedBackground = ContextCompat.getDrawable(this.context, R.drawable.corner_8_solid_theme_color);
        selectedStrokeBackground = ContextCompat.getDrawable(this.context, R.drawable.corner_8_stroke_theme_color);

        //休息
        selectedHolidayBackground = ContextCompat.getDrawable(context, R.drawable.corner_100_solid_ff36945b);
        holidayBackground = ContextCompat.getDrawable(context, R.drawable.corner_100_solid_ff36945b);

        //班
        selectedWorkdayBackground = ContextCompat.getDrawable(context, R.drawable.corner_100_solid_ffd03f3f);
        workdayBackground = ContextCompat.getDrawable(context, R.drawable.corner_100_solid_ffd03f3f);

        // The font is loaded from assets once; if the file is missing, createFromAsset throws and
        // the drawer cannot be built.
        dinTypeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/DIN-Alternate-Bold.ttf");
    }

    private void drawBackground(Canvas canvas, Drawable drawable, RectF rect, int alpha) {
        // The bounds come from DrawableRects around the cell centre and the drawable itself, not
        // from rect. Alpha is set on every call because the drawable keeps the last value it was
        // given.
        drawable.setBounds(DrawableRects.createCenteredRect((int)rect.centerX(), (int)rect.centerY(), drawable));
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }

    private void drawMark(Canvas canvas, RectF rect, LocalDate date,
                          Drawable holidayDrawable, Drawable workdayDrawable, int holidayTextColor, int workdayTextColor,
                          int alpha) {
        // The badge centre is markOffset px right of and above the cell centre; for example,
        // centre (100,100) with a 38 px offset gives (138,62). A date in both lists gets the rest
        // badge, and a date in neither gets none.
        int[] markPos = getMarkPosition(rect.centerX(), rect.centerY());
        if (restDates.contains(date)) {   //标记假期
            // A null drawable means only the text is drawn; otherwise the shape is drawn first, so
            // the text lands on top of it.
            if (holidayDrawable == null) {
                paint.setTextSize(DisplayUtils.dpToPx(10f));
                paint.setColor(holidayTextColor);
                canvas.drawText("休", markPos[0], getTextBaselineY(markPos[1]), paint);
            } else {
                holidayDrawable.setBounds(DrawableRects.createCenteredRect(markPos[0], markPos[1], holidayDrawable));
                holidayDrawable.setAlpha(alpha);
                holidayDrawable.draw(canvas);

                paint.setTextSize(DisplayUtils.dpToPx(10F));
                paint.setColor(holidayTextColor);
                canvas.drawText("休", markPos[0], getTextBaselineY(markPos[1]), paint);
            }
        } else if(workdayDates.contains(date)) {
            if (workdayDrawable == null) {
                paint.setTextSize(DisplayUtils.dpToPx(10f));
                paint.setColor(workdayTextColor);
                paint.setFakeBoldText(false);
                canvas.drawText("班", markPos[0], getTextBaselineY(markPos[1]), paint);
            } else {
                workdayDrawable.setBounds(DrawableRects.createCenteredRect(markPos[0], markPos[1], workdayDrawable));
                workdayDrawable.setAlpha(alpha);
                workdayDrawable.draw(canvas);
                paint.setTextSize(DisplayUtils.dpToPx(10F));
                paint.setColor(workdayTextColor);
                paint.setFakeBoldText(false);
                canvas.drawText("班", markPos[0], getTextBaselineY(markPos[1]), paint);
            }

        }
    }

    private void drawLunarText(Canvas canvas, RectF rect, LocalDate date, int alpha, boolean isSelected) {
        // Only the plain lunar date turns white on a selected cell; holiday and solar-term names
        // keep their own colours.
        CalendarDate calendarDate = CalendarUtils.toCalendarDate(date);
        int textColor = lunarTextColor;
        String lunarText;
        // This clears the DIN typeface left by drawDayNumber, so the lunar line and the badge text
        // drawn after it use the default font.
        paint.setTypeface(null);
        if (!TextUtils.isEmpty(calendarDate.lunarHoliday)) {
            lunarText = calendarDate.lunarHoliday;
            textColor = ContextCompat.getColor(context, R.color.calendar_theme_color);
            paint.setColor(textColor);
        } else if (!TextUtils.isEmpty(calendarDate.solarTerm)) {
            lunarText = calendarDate.solarTerm;
            textColor = themeColor;
            paint.setColor(textColor);
        } else if (!TextUtils.isEmpty(calendarDate.solarHoliday)) {
            lunarText = calendarDate.solarHoliday;
            textColor = ContextCompat.getColor(context, R.color.calendar_theme_color);
            paint.setColor(textColor);
        } else {
            lunarText = calendarDate.lunar.lunarOnDrawStr;
            textColor = lunarTextColor;
            if (isSelected) {
                paint.setColor(selectedTextColor);
            } else {
                paint.setColor(textColor);
            }
        }
        paint.setTextSize(DisplayUtils.dpToPx(13f));
        paint.setFakeBoldText(false);
        // setAlpha must come after setColor, because setColor overwrites the paint's alpha. The y
        // used below is a baseline lunarTextOffset below the centre, with no font-metric
        // correction.
        paint.setAlpha(alpha);
        // 垂直居中，向下移动
        canvas.drawText(lunarText, rect.centerX(), rect.centerY() + lunarTextOffset, paint);
    }

    /**
     * The cell centre is used as the text baseline, so the number sits just above the centre, with
     * the lunar line below it.
     */
    private void drawDayNumber(Canvas canvas, RectF rect, LocalDate date, int textColor, int alpha) {
        paint.setTypeface(dinTypeface);
        paint.setColor(textColor);
        paint.setTextSize(DisplayUtils.dpToPx(24f));
        paint.setFakeBoldText(false);
        paint.setAlpha(alpha);

        canvas.drawText(date.getDayOfMonth() + "", rect.centerX(), rect.centerY(), paint);
    }

    private int[] getMarkPosition(float centerX, float centerY) {
        // 右上角
        return new int[]{(int) (centerX + (markOffset)), (int) (centerY - (markOffset))};
    }

    /**
     * This turns a wanted vertical centre into a baseline. top is negative, so with top −10,
     * bottom 3 and centre 50 the result is 50 − 6.5 + 10 = 53.5. It reads the current metrics, so
     * the text size must be set before the call.
     */
    private float getTextBaselineY(float textCenterY) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return textCenterY - (fontMetrics.bottom - fontMetrics.top) / 2  // 文字做中心
                - fontMetrics.top;
    }

    @Override
    public void drawDayBackground(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectedDates) {

        // "当前选中的"
        if (selectedDates.contains(date)) {
            // A selected cell gets a filled background, with a white number, white lunar date and
            // white badge text on coloured badges.
            drawBackground(canvas, this.selectedBackground, rect, normalAlpha);
            drawDayNumber(canvas, rect, date, selectedTextColor, normalAlpha);
            drawLunarText(canvas, rect, date, normalAlpha, true);
            drawMark(canvas, rect, date, selectedHolidayBackground, selectedWorkdayBackground,
                    selectedTextColor,selectedTextColor, normalAlpha);
            return;
        }

        // 日期字体的颜色

        //如果是大于周五
        if (date.getDayOfWeek() > 5) {
            // An unselected cell gets the theme-coloured number on both branches, whatever the
            // weekday.
            drawDayNumber(canvas, rect, date, ContextCompat.getColor(context, R.color.calendar_theme_color), normalAlpha);
        } else {
            drawDayNumber(canvas, rect, date, ContextCompat.getColor(context, R.color.calendar_theme_color), normalAlpha);
        }


        // The lunar line and badges come after the number so the typeface reset in drawLunarText
        // applies to the badge text.
        drawLunarText(canvas, rect, date, normalAlpha, false);
        drawMark(canvas, rect, date, holidayBackground, workdayBackground,
                selectedTextColor, selectedTextColor, normalAlpha);
    }

    @Override
    public void drawDaySelection(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectedDates) {
        // "当前选中的"
        if (selectedDates.contains(date)) {

            // A selected cell here gets an outlined background and a normal-coloured number
            // instead of the white-on-fill of drawDayBackground.
            drawBackground(canvas, this.selectedStrokeBackground, rect, normalAlpha);

            // Joda's getDayOfWeek runs from 1 (Monday) to 7 (Sunday), so > 5 means Saturday or
            // Sunday.
            if (date.getDayOfWeek() > 5) {
                drawDayNumber(canvas, rect, date, ContextCompat.getColor(context, R.color.calendar_theme_color), normalAlpha);
            } else {
                drawDayNumber(canvas, rect, date, dateTextColor, normalAlpha);
            }

            drawLunarText(canvas, rect, date, normalAlpha, false);
            // Both branches of this method use selectedHolidayBackground for rest badges and
            // workdayBackground for work badges.
            drawMark(canvas, rect, date,selectedHolidayBackground, workdayBackground,
                    selectedTextColor,selectedTextColor, normalAlpha);
            return;
        }

        if (date.getDayOfWeek() > 5) {
            drawDayNumber(canvas, rect, date, ContextCompat.getColor(context, R.color.calendar_theme_color), normalAlpha);
        } else {
            drawDayNumber(canvas, rect, date, weekendTextColor, normalAlpha);
        }


        drawLunarText(canvas, rect, date, normalAlpha, false);
        drawMark(canvas, rect, date,selectedHolidayBackground, workdayBackground,
                selectedTextColor, selectedTextColor, normalAlpha);
    }

    @Override
    public void drawDayOverlay(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> selectedDates) {
// "当前选中的"
        if (selectedDates.contains(date)) {

            // The layout is the same as in drawDaySelection, but the background, number, lunar
            // line and badges all use disabledAlpha.
            drawBackground(canvas, this.selectedStrokeBackground, rect, disabledAlpha);

            if (date.getDayOfWeek() > 5) {
                drawDayNumber(canvas, rect, date, ContextCompat.getColor(context, R.color.calendar_theme_color), disabledAlpha);
            } else {
                drawDayNumber(canvas, rect, date, dateTextColor, disabledAlpha);
            }

            drawLunarText(canvas, rect, date, disabledAlpha, false);
            drawMark(canvas, rect, date,selectedHolidayBackground, workdayBackground,
                    selectedTextColor,selectedTextColor, disabledAlpha);
            return;
        }

        if (date.getDayOfWeek() > 5) {
            drawDayNumber(canvas, rect, date, ContextCompat.getColor(context, R.color.calendar_theme_color), disabledAlpha);
        } else {
            drawDayNumber(canvas, rect, date, weekendTextColor, disabledAlpha);
        }


        drawLunarText(canvas, rect, date, disabledAlpha, false);
        drawMark(canvas, rect, date,selectedHolidayBackground, workdayBackground,
                selectedTextColor, selectedTextColor, disabledAlpha);
    }

    @Override
    public void drawDayText(Canvas canvas, RectF rect, LocalDate date) {
        // 使用接口的默认实现
        CalendarDayPainterDefaults.drawDay(this, canvas, rect, date);
    }
}
