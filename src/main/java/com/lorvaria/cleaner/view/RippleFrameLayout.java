package com.lorvaria.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * 在子视图上方绘制从中心向外扩散的水波纹的 FrameLayout。
 */
public class RippleFrameLayout extends FrameLayout {

    private static final long RIPPLE_DURATION_MS = 1500;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator rippleAnimator;
    private float rippleProgress;
    private boolean rippling;

    public RippleFrameLayout(Context context) {
        this(context, null);
    }

    public RippleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        ripplePaint.setColor(Color.WHITE);
    }

    public void startRipple() {
        rippling = true;
        if (rippleAnimator == null) {
            rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
            rippleAnimator.setDuration(RIPPLE_DURATION_MS);
            rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rippleAnimator.setInterpolator(new LinearInterpolator());
            rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (!rippleAnimator.isStarted()) {
            rippleAnimator.start();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!rippling) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        ripplePaint.setAlpha((int) (96 * (1f - rippleProgress)));
        canvas.drawCircle(cx, cy, Math.max(cx, cy) * rippleProgress, ripplePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rippling = false;
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
    }
}
