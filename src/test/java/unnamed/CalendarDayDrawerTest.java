package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.clean.calendar.CalendarFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarDayDrawerTest {

    /** A canvas that keeps the texts drawn on it, with their colours. */
    static final class TextCanvas extends Canvas {
        final Map<String, Integer> texts = new LinkedHashMap<>();

        TextCanvas() {
            super(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.put(text, paint.getColor());
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final RectF cell = new RectF(0, 0, 100, 100);

    private TextCanvas drawSelection(LocalDate date, List<LocalDate> selected) {
        TextCanvas canvas = new TextCanvas();
        new CalendarDayDrawer(context).drawDaySelection(canvas, cell, date, selected);
        return canvas;
    }

    // The calendar tab titles the shown month and draws its days (day numbers and lunar texts) with the day painter.
    @Test
    public void calendarTabShowsTheMonthDrawnByTheDayPainter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CalendarFragment()).commitNow();
        ViewGroup root = (ViewGroup) activity.getSupportFragmentManager().getFragments().get(0).requireView();
        LocalDate today = new LocalDate();
        assertEquals(today.getYear() + "年" + today.getMonthOfYear() + "月", ((TextView) root.getChildAt(0)).getText().toString());
        View calendar = root.getChildAt(1);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        calendar.layout(0, 0, 700, 600);
        TextCanvas canvas = new TextCanvas();
        calendar.draw(canvas);
        for (int day = 1; day <= 28; day++) {
            assertTrue(String.valueOf(day), canvas.texts.containsKey(String.valueOf(day)));
        }
    }

    // Under the number: a lunar festival first, then a solar term, then a solar festival, else the lunar day.
    @Test
    public void lunarLineFollowsItsPrecedence() {
        assertTrue(drawSelection(new LocalDate(2024, 2, 10), Collections.emptyList()).texts.containsKey("春节"));
        assertTrue(drawSelection(new LocalDate(2024, 12, 21), Collections.emptyList()).texts.containsKey("冬至"));
        assertTrue(drawSelection(new LocalDate(2024, 6, 1), Collections.emptyList()).texts.containsKey("儿童节"));
        assertTrue(drawSelection(new LocalDate(2024, 3, 13), Collections.emptyList()).texts.containsKey("初四"));
    }

    // Official days off carry 休, make-up work days 班, other days neither.
    @Test
    public void daysOffAndWorkDaysAreMarked() {
        LocalDate dayOff = new LocalDate(CalendarUtils.getSolarHolidays().get(0));
        LocalDate workDay = new LocalDate(CalendarUtils.getLunarHolidays().get(0));
        assertTrue(drawSelection(dayOff, Collections.emptyList()).texts.containsKey("休"));
        assertTrue(drawSelection(workDay, Collections.emptyList()).texts.containsKey("班"));
        Map<String, Integer> plain = drawSelection(new LocalDate(2024, 3, 13), Collections.emptyList()).texts;
        assertFalse(plain.containsKey("休") || plain.containsKey("班"));
    }

    // Today's selected cell draws its number in white, an unselected today in the theme colour.
    @Test
    public void selectedDayNumberIsWhite() {
        LocalDate date = new LocalDate(2024, 3, 13);
        List<LocalDate> selected = new ArrayList<>(Collections.singletonList(date));
        TextCanvas chosen = new TextCanvas();
        new CalendarDayDrawer(context).drawDayBackground(chosen, cell, date, selected);
        assertEquals(Color.WHITE, (int) chosen.texts.get("13"));
        TextCanvas other = new TextCanvas();
        new CalendarDayDrawer(context).drawDayBackground(other, cell, date, Collections.emptyList());
        assertEquals(Color.parseColor("#FF36945B"), (int) other.texts.get("13"));
    }
}
