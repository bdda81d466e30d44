/*
 * A floating debug badge that can be dragged up and down and opens debug tools from its label. A
 * tap opens DebugMenuDialog and a long press calls DebugPanelLauncher.requestDebugPermissions.
 * dispatchTouchEvent sees every touch first, moves the badge and sets the moved flag that both
 * listeners check. The parent must be a ConstraintLayout, because the layout params are cast to
 * that type.
 */
package com.lorvaria.cleaner.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DebugFlags;
import unnamed.DebugPanelLauncher;
import unnamed.DebugMenuDialog;

public class DebugItem extends FrameLayout {
    /**
     * Set by dispatchTouchEvent and read by both listeners; reset to false on every ACTION_DOWN.
     */
    public boolean moved = false;
    /**
     * Top margin and raw Y captured at ACTION_DOWN; each move offsets from these, not from the
     * previous move.
     */
    public float startMargin;
    public float downY;

    public DebugItem(@NonNull Context context) {
        this(context, null);
    }

    public DebugItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children, which is why
        // findViewById below finds the label.
        inflate(getContext(), R.layout.debug_item, this);

        final TextView viewById = findViewById(R.id.test_mode_switch);

        // Only ever makes the badge visible; with the flag off, visibility stays as set from XML
        // or by the caller.
        if (DebugFlags.isEnabled()) {
            setVisibility(View.VISIBLE);
        }
        viewById.animate().alpha(0.5f);

        viewById.setVisibility(VISIBLE);
        viewById.setText(DebugMenuDialog.getUserIdLabel());
        viewById.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!moved) {
                    DebugPanelLauncher.requestDebugPermissions(ActivityUtils.getActivityByContext(getContext()));
                }
                // Returning false leaves the long press unconsumed, so Android still performs the
                // tap on release.
                return false;
            }
        });
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!moved) {
                    DebugMenuDialog dlg = new DebugMenuDialog(ActivityUtils.getActivityByContext(getContext()));
                    dlg.requestPermission();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // 拖动时调整上边距；移动超过阈值后不再响应点击
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are used because the view itself moves while dragging, which would shift
        // view-relative Y.
        float y = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downY = y;
                startMargin = ((ConstraintLayout.LayoutParams) getLayoutParams()).topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
                // Example: startMargin 100, downY 400 and y 460 give topMargin 160; the 60 px
                // travel exceeds 50, so moved becomes true.
                params.topMargin = (int) (startMargin + y - downY);
                requestLayout();
                // Once set, moved stays true until the next ACTION_DOWN, even if the finger comes
                // back.
                if (Math.abs(y - downY) > 50) {
                    moved = true;
                }
                break;

        }
        // Events always reach the children, so the listeners still receive them and decide by
        // moved.
        return super.dispatchTouchEvent(ev);
    }
}
