package com.lorvaria.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * 结果页的 "完成" 标志：一个圆环和一个自动绘制出来的对勾。
 */
public class CleanCompleteLogoView extends View {

    private static final long CHECK_DURATION_MS = 500;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path checkPath = new Path();
    private final Path drawnPath = new Path();
    private float checkProgress = 1f;
    private ValueAnimator checkAnimator;

    public CleanCompleteLogoView(Context context) {
        this(context, null);
    }

    public CleanCompleteLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CleanCompleteLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(3 * density);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setColor(Color.WHITE);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeJoin(Paint.Join.ROUND);
        checkPaint.setStrokeWidth(5 * density);
    }

    /**
     * 从起点到终点绘制对勾。
     */
    public void startLogoAnimation() {
        if (checkAnimator != null) {
            checkAnimator.cancel();
        }
        checkAnimator = ValueAnimator.ofFloat(0f, 1f);
        checkAnimator.setDuration(CHECK_DURATION_MS);
        checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                checkProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        checkAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (checkAnimator != null) {
            checkAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - ringPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, radius, ringPaint);

        checkPath.reset();
        checkPath.moveTo(cx - radius * 0.45f, cy);
        checkPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
        checkPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
        PathMeasure measure = new PathMeasure(checkPath, false);
        float length = 0f;
        do {
            length += measure.getLength();
        } while (measure.nextContour());
        drawnPath.reset();
        measure.setPath(checkPath, false);
        measure.getSegment(0f, length * checkProgress, drawnPath, true);
        canvas.drawPath(drawnPath, checkPaint);
    }
}
