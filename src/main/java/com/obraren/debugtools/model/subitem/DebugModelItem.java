package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 调试页中的一项
 */
public abstract class DebugModelItem {

    /**
     * 这一项在调试页中的视图
     */
    public abstract View createView(Context context);

    /**
     * 标题在上、取值在下的一行
     */
    static LinearLayout createRow(Context context, String title, TextView valueView) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.addView(titleView);
        if (valueView != null) {
            valueView.setTextColor(Color.DKGRAY);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(valueView);
        }
        return row;
    }
}
