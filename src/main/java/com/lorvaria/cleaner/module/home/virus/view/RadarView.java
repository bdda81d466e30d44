package com.lorvaria.cleaner.module.home.virus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A radar sweep that turns around a center point: the view's horizontal middle and a vertical
 * position (in window coordinates) set by the page.
 */
public class RadarView extends View {

    private static final long TURN_DURATION_MS = 2000;

    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator turnAnimator = ValueAnimator.ofFloat(0f, 360f);
    private float centerPosition = -1f;
    private float degrees;
    private SweepGradient sweepGradient;
    private float gradientCenterX;
    private float gradientCenterY;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        turnAnimator.setDuration(TURN_DURATION_MS);
        turnAnimator.setRepeatCount(ValueAnimator.INFINITE);
        turnAnimator.setInterpolator(new LinearInterpolator());
        turnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                degrees = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public float getCenterPosition() {
        return centerPosition;
    }

    /**
     * The vertical center of the sweep, in window coordinates.
     */
    public void setCenterPosition(float centerPosition) {
        this.centerPosition = centerPosition;
        invalidate();
    }

    public void setCenterPosition(int centerPosition) {
        setCenterPosition((float) centerPosition);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            turnAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        turnAnimator.cancel();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isAttachedToWindow()) {
            return;
        }
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            if (!turnAnimator.isStarted()) {
                turnAnimator.start();
            }
        } else {
            turnAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy;
        if (centerPosition < 0) {
            cy = getHeight() / 2f;
        } else {
            int[] location = new int[2];
            getLocationInWindow(location);
            cy = centerPosition - location[1];
        }
        if (sweepGradient == null || cx != gradientCenterX || cy != gradientCenterY) {
            sweepGradient = new SweepGradient(cx, cy, new int[]{Color.TRANSPARENT, Color.argb(120, 255, 255, 255)}, null);
            gradientCenterX = cx;
            gradientCenterY = cy;
            sweepPaint.setShader(sweepGradient);
        }
        float radius = (float) Math.hypot(Math.max(cx, getWidth() - cx), Math.max(cy, getHeight() - cy));
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        canvas.drawCircle(cx, cy, radius, sweepPaint);
        canvas.restore();
    }
}
