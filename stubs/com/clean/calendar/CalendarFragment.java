// Stand-in for the calendar module's tab page: the shown month's title over a month calendar drawn by the app's
// day painter (lunar dates, solar terms, festivals and the days off and make-up work days).
package com.clean.calendar;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.necer.calendar.BaseCalendar;

import unnamed.CalendarDayDrawer;
import unnamed.YearMonth;

public class CalendarFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.calendar_theme_color));
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        BaseCalendar calendar = new BaseCalendar(inflater.getContext());
        calendar.setCalendarPainter(new CalendarDayDrawer(inflater.getContext()));
        calendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior) ->
                title.setText(YearMonth.of(year, month).getChineseTitle()));
        root.addView(calendar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
