package com.lorvaria.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The home page's big clean button: a label in the middle, a ring that ripples out around it and a
 * slow "breathing" scale to draw the eye.
 */
public class CleanRippleButtonView extends FrameLayout {

    private static final long RIPPLE_DURATION_MS = 1500;
    private static final long BREATH_DURATION_MS = 1200;

    private final TextView tvBtn;
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ValueAnimator rippleAnimator;
    private ValueAnimator breathAnimator;
    private float rippleProgress;
    private boolean rippling;

    public CleanRippleButtonView(Context context) {
        this(context, null);
    }

    public CleanRippleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanRippleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setColor(Color.WHITE);
        ripplePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        tvBtn = new TextView(context);
        tvBtn.setGravity(Gravity.CENTER);
        tvBtn.setTextColor(Color.WHITE);
        tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(tvBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public TextView getTvBtn() {
        return tvBtn;
    }

    public void setTvBtnText(String text) {
        tvBtn.setText(text);
    }

    /** Prepares the breathing scale and starts it. */
    public void initAnimation() {
        if (breathAnimator == null) {
            breathAnimator = ValueAnimator.ofFloat(1f, 1.05f, 1f);
            breathAnimator.setDuration(BREATH_DURATION_MS);
            breathAnimator.setRepeatCount(ValueAnimator.INFINITE);
            breathAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float scale = (float) animation.getAnimatedValue();
                    setScaleX(scale);
                    setScaleY(scale);
                }
            });
        }
        if (!breathAnimator.isStarted()) {
            breathAnimator.start();
        }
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

    public void stopRipple() {
        rippling = false;
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        invalidate();
    }

    /** Stops the ripple and the breathing. */
    public void stopAnimation() {
        stopRipple();
        if (breathAnimator != null) {
            breathAnimator.cancel();
        }
        setScaleX(1f);
        setScaleY(1f);
    }

    /** Back to the button's first look: still, opaque. */
    public void resetButton() {
        stopAnimation();
        setAlpha(1f);
    }

    /** Back to the first look, breathing again. */
    public void resetState() {
        resetButton();
        initAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!rippling) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float base = Math.min(cx, cy);
        ripplePaint.setAlpha((int) (255 * (1f - rippleProgress)));
        canvas.drawCircle(cx, cy, base * (0.8f + 0.2f * rippleProgress), ripplePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }
}
