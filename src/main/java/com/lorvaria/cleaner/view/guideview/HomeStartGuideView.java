package com.lorvaria.cleaner.view.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The first-start guide of the home screen: dims the screen but the view it points at (the clean
 * button), then shows a finger on it. Its state says which step it is in.
 */
public class HomeStartGuideView extends FrameLayout {

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_MASK = 1;
    public static final int STATE_FINGER = 2;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF hole = new RectF();
    private final TextView fingerView;
    private int state = STATE_HIDDEN;

    public HomeStartGuideView(Context context) {
        this(context, null);
    }

    public HomeStartGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStartGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        maskPaint.setColor(Color.parseColor("#B3000000"));
        fingerView = new TextView(context);
        fingerView.setText("\uD83D\uDC46");
        fingerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        fingerView.setVisibility(GONE);
        addView(fingerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setVisibility(GONE);
    }

    /** {@link #STATE_HIDDEN}, {@link #STATE_MASK} or {@link #STATE_FINGER} */
    public void setState(int state) {
        this.state = state;
        setVisibility(state == STATE_HIDDEN ? GONE : VISIBLE);
        fingerView.setVisibility(state == STATE_FINGER ? VISIBLE : GONE);
        invalidate();
    }

    /** Dims everything but the target view. */
    public void showGuide(View target) {
        if (target == null) {
            setState(STATE_HIDDEN);
            return;
        }
        int[] targetLocation = new int[2];
        int[] selfLocation = new int[2];
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(selfLocation);
        float left = targetLocation[0] - selfLocation[0];
        float top = targetLocation[1] - selfLocation[1];
        hole.set(left, top, left + target.getWidth(), top + target.getHeight());
        setState(STATE_MASK);
    }

    /** Puts the finger on the target. */
    public void showFinger() {
        fingerView.setTranslationX(hole.centerX());
        fingerView.setTranslationY(hole.centerY());
        setState(STATE_FINGER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_HIDDEN) {
            return;
        }
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addOval(hole, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
    }
}
