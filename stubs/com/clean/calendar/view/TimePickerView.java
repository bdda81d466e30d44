// Stand-in for the calendar module's time picker: wheels for the year, month, day, hour, minute and second that the
// options ask for, under a bar with cancel and confirm, shown over the decor view (or the activity's content).
package com.clean.calendar.view;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.TimePickerOptions;

public class TimePickerView {
    private static final int DIM_COLOR = 0x60000000;
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    /** The calendar fields of the six wheels, in the order of {@link TimePickerOptions#typeFlags}. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerOptions options;
    private final Calendar selected;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final FrameLayout rootView;
    private final int startYear;
    private final int endYear;

    public TimePickerView(TimePickerOptions options) {
        this.options = options;
        Context context = options.context;
        selected = Calendar.getInstance();
        if (options.date != null) {
            selected.setTimeInMillis(options.date.getTimeInMillis());
        }
        if (options.startDate != null && options.endDate != null) {
            startYear = options.startDate.get(Calendar.YEAR);
            endYear = options.endDate.get(Calendar.YEAR);
        } else if (options.startYear > 0 && options.endYear >= options.startYear) {
            startYear = options.startYear;
            endYear = options.endYear;
        } else {
            startYear = DEFAULT_START_YEAR;
            endYear = DEFAULT_END_YEAR;
        }
        selected.set(Calendar.YEAR, Math.max(startYear, Math.min(endYear, selected.get(Calendar.YEAR))));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(options.bgColorWheel);
        content.setClickable(true);
        content.addView(createTopBar(context));
        content.addView(createWheels(context));

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(DIM_COLOR);
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView.setOnClickListener(v -> {
            if (options.outSideCancelable) {
                dismiss();
            }
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && options.cancelable) {
                dismiss();
                return true;
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
    }

    private View createTopBar(Context context) {
        if (options.decorLayoutRes != 0) {
            View bar = LayoutInflater.from(context).inflate(options.decorLayoutRes, null, false);
            if (options.decorListener != null) {
                options.decorListener.customLayout(bar);
            }
            return bar;
        }
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = createBarText(context, options.textContentCancel, android.R.string.cancel,
                options.textColorCancel, options.submitTextSize);
        cancel.setOnClickListener(v -> {
            if (options.clickListener != null) {
                options.clickListener.onClick(v);
            }
            dismiss();
        });
        TextView title = createBarText(context, options.textContentTitle, 0, 0xFF000000, options.subCalTextSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = createBarText(context, options.textContentConfirm, android.R.string.ok,
                options.textColorConfirm, options.submitTextSize);
        confirm.setOnClickListener(v -> {
            if (options.timeSelectListener != null) {
                options.timeSelectListener.onTimeSelect(selected.getTime(), v);
            }
            if (options.clickListener != null) {
                options.clickListener.onClick(v);
            }
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        return bar;
    }

    private TextView createBarText(Context context, String text, int defaultText, int color, int sizeSp) {
        TextView view = new TextView(context);
        if (text != null) {
            view.setText(text);
        } else if (defaultText != 0) {
            view.setText(defaultText);
        }
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private View createWheels(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(options.paddingLeft, options.paddingTop, options.paddingRight, options.paddingBottom);
        String[] labels = {options.labelYear, options.labelMonth, options.labelDay,
                options.labelHours, options.labelMinutes, options.labelSeconds};
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.itemTextSize,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.typeFlags == null || i >= options.typeFlags.length || !options.typeFlags[i]) {
                continue;
            }
            final int wheelIndex = i;
            WheelView wheel = new WheelView(context);
            wheel.setTextSize(textSizePx);
            wheel.setTextColorOut(options.textColorOut);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setCyclic(options.cyclic);
            wheel.setLabel(labels[i]);
            wheel.setOnItemSelectedListener(index -> onWheelSelected(wheelIndex, index));
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < FIELDS.length; i++) {
            updateWheel(i);
        }
        return row;
    }

    /** The first value and the number of values of a wheel, as things stand. */
    private int[] range(int wheelIndex) {
        switch (FIELDS[wheelIndex]) {
            case Calendar.YEAR:
                return new int[]{startYear, endYear - startYear + 1};
            case Calendar.MONTH:
                return new int[]{0, 12};
            case Calendar.DAY_OF_MONTH:
                return new int[]{1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)};
            case Calendar.HOUR_OF_DAY:
                return new int[]{0, 24};
            default:
                return new int[]{0, 60};
        }
    }

    private void updateWheel(int wheelIndex) {
        WheelView wheel = wheels[wheelIndex];
        if (wheel == null) {
            return;
        }
        int[] range = range(wheelIndex);
        boolean month = FIELDS[wheelIndex] == Calendar.MONTH;
        List<String> items = new ArrayList<>(range[1]);
        for (int i = 0; i < range[1]; i++) {
            items.add(String.valueOf(range[0] + i + (month ? 1 : 0)));
        }
        wheel.setItems(items);
        wheel.setCurrentItem(selected.get(FIELDS[wheelIndex]) - range[0]);
    }

    private void onWheelSelected(int wheelIndex, int index) {
        int field = FIELDS[wheelIndex];
        int value = range(wheelIndex)[0] + index;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            updateWheel(2);
        } else {
            selected.set(field, value);
        }
        if (options.timeChangeListener != null) {
            options.timeChangeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    public void show() {
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup parent = options.decorView;
        if (parent == null) {
            parent = ((Activity) options.context).findViewById(android.R.id.content);
        }
        parent.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.requestFocus();
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }
}
