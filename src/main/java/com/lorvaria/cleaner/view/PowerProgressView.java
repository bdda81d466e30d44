/*
 * Draws a round progress gauge. Two see-through waves rise to a level set by progress, and a
 * percentage label sits centred on top. setProgress stores the fraction, rebuilds the label, picks
 * gradient and text colours from one of three bands and starts an endless animator. Each animator
 * frame moves waveOffset and asks for a redraw, and onDraw then rebuilds both wave paths for the
 * current offset and level. The paints are reset and set up again on every draw, so colour fields
 * changed between frames show on the next frame.
 */
package com.lorvaria.cleaner.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.utils.PxUtils;

import unnamed.StringDecoder;

public class PowerProgressView extends View {
    private static final String TAG = PowerProgressView.class.getSimpleName();
    private int waveWidth;
    private int waveHeight;
    private int waveAmplitude;
    private int colorBase;
    private int highlightColor;
    private int gradientStartColor;
    private int gradientEndColor;
    private int textColor;
    private Paint backgroundPaint;
    private Paint wavePaint;
    private Paint textPaint;
    private ValueAnimator animator;
    /**
     * Horizontal shift set by the animator. It runs from 0 to 2 * waveWidth, which is one full
     * wave period.
     */
    private float waveOffset;
    private String progressText;
    /**
     * Fill fraction used for both the wave level and the label. At 0 no waves are drawn, and at 1
     * the wave baseline sits at the top edge.
     */
    private float progress;
    private Path wavePath;
    private Path clipPath;
    private Typeface typeface;
    private float textSize;
    private int waveCount;
    private Canvas bufferCanvas;
    private Bitmap bitmap;
    private LinearGradient gradient;

    public PowerProgressView(Context context) {
        this(context, null);
    }

    public PowerProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void drawBackground(Canvas canvas) {
        setupBackgroundPaint();
        float width = getWidth();
        float height = getHeight();
        canvas.drawCircle(width / 2, height / 2, width / 2, backgroundPaint);
    }

    private void drawWaves(Canvas canvas) {
        // At zero or negative progress nothing is drawn, so an empty gauge shows only the text.
        if (progress <= 0) return;
        setupWavePaint();
        float width = getWidth();
        float height = getHeight();
        // The level is measured from the top. For example, a height of 200 and progress 0.25 give
        // baseY 150, so the lower quarter is filled.
        float baseY = (1 - progress) * height;
        clipPath.reset();
        clipPath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CW);
        clipPath.close();

        wavePath.reset();
        // The path starts two wave widths left of the view plus the offset, so its start is always
        // at or left of x = 0. Because the offset sweeps exactly one period, the jump back at each
        // animator restart does not show.
        wavePath.moveTo(-waveWidth * 2 + waveOffset, baseY);
        // Each loop pass adds one period (2 * waveWidth). With width 300 and waveWidth 60,
        // ceil(300 / 120) + 1 = 4 passes, which cover 480 px from a start at or beyond -120 and so
        // always reach past the right edge.
        waveCount = (int) (Math.ceil(width / waveWidth / 2) + 1);

        for (int i = 0; i < waveCount; i++) {
            // The crest height is scaled by (1 - progress), so the waves flatten as the gauge
            // fills and are flat at progress 1.
            wavePath.rQuadTo(waveWidth / 2, (1-progress) *waveAmplitude, waveWidth, 0);
            wavePath.rQuadTo(waveWidth / 2, -(1 - progress) * waveAmplitude, waveWidth, 0);
        }

        // Closing down to the bottom corners turns the curve into a filled area below the wave.
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.close();
        // INTERSECT stores the circle-and-wave overlap back into clipPath, which keeps the fill
        // inside the disc. This is why clipPath has to be rebuilt before the second layer.
        clipPath.op(wavePath, Path.Op.INTERSECT);
        wavePaint.setAlpha(170);
        canvas.drawPath(clipPath, wavePaint);

        clipPath.reset();
        clipPath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CW);
        clipPath.close();
        wavePath.reset();
        wavePath.moveTo(-waveWidth * 2 + waveOffset, baseY);
        for (int i = 0; i < waveCount; i++) {
            // The second layer uses mirrored control points so its crests sit opposite the first
            // layer. It is drawn at alpha 96 against the first layer's 170, so the two overlap as
            // distinct bands.
            wavePath.rQuadTo(waveWidth / 2,(progress-1)*waveAmplitude, waveWidth, 0);
            wavePath.rQuadTo(waveWidth / 2, (1 - progress) * waveAmplitude, waveWidth, 0);
        }

        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.close();
        clipPath.op(wavePath, Path.Op.INTERSECT);
        wavePaint.setAlpha(96);
        canvas.drawPath(clipPath, wavePaint);
    }

    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(progressText)) {
            return;
        }
        setupTextPaint();
        float textWidth = textPaint.measureText(progressText);
        float x = (getMeasuredWidth() - textWidth) / 2;
        // Ascent is negative, so the baseline is pushed down from the centre by half of the glyph
        // height. For example, ascent -20 and descent 5 move it down by 7.5 px.
        float y = canvas.getHeight() / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progressText, x , y, textPaint);
    }

    private void initView(Context context) {
        backgroundPaint = new Paint();
        wavePaint = new Paint();
        textPaint = new Paint();
        wavePath = new Path();
        clipPath = new Path();

        colorBase = Color.parseColor(StringDecoder.decode(""));
        gradientStartColor = Color.parseColor(StringDecoder.decode(""));
        gradientEndColor = Color.parseColor(StringDecoder.decode(""));

        textColor = Color.parseColor(StringDecoder.decode(""));

        typeface = Typeface.DEFAULT_BOLD;
        // Sizes are converted from dp once at construction and stay fixed for the view's lifetime.
        textSize = PxUtils.dip2px(22);
        waveAmplitude = PxUtils.dip2px(30);
        waveWidth = PxUtils.dip2px(60);
    }

    private void setupBackgroundPaint() {
        backgroundPaint.reset();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor(StringDecoder.decode("")));
    }

    private void setupWavePaint() {
        wavePaint.reset();
        wavePaint.setAntiAlias(true);
        wavePaint.setDither(true);
        wavePaint.setStyle(Paint.Style.FILL);
        // A new gradient is built on every draw across the measured width, so it follows size
        // changes and the latest colour fields.
        gradient = new LinearGradient(
                0, 0,
                getMeasuredWidth(), 0,
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.CLAMP);
        wavePaint.setShader(gradient);
    }

    private void setupTextPaint() {
        textPaint.reset();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(typeface);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }


    private void updateWaveOffset(ValueAnimator animation) {
        waveOffset = (float) animation.getAnimatedValue();
        // postInvalidate queues onDraw from any thread, so each animation frame leads to a redraw.
        postInvalidate();
    }

    private void startWaveAnimation() {
        if (animator == null) {
            // The range is fixed when the animator is first created, so a later change to
            // waveWidth would not change it. At 1500 ms per period, the waves move 2 * waveWidth
            // every 1.5 s.
            animator = ValueAnimator.ofFloat(0, waveWidth * 2);
            animator.setDuration(1500);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(animation -> updateWaveOffset(animation));
        }
        // This runs on every progress change. Calling start() again restarts the sweep from 0.
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // The endless animator is stopped when the view leaves the window. Any later
            // setProgress call with a new value starts it again.
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Waves are drawn before text so the label stays on top.
        drawWaves(canvas);
        drawText(canvas);
    }

    public void setPoint(int point) {
        // Only the gradient pair is replaced, based on a threshold of 60. No redraw is requested
        // here, so the change appears on the next frame.
        if(point >=60){
            gradientStartColor = Color.parseColor(StringDecoder.decode(""));
            gradientEndColor = Color.parseColor(StringDecoder.decode(""));
        }else{
            gradientStartColor = Color.parseColor(StringDecoder.decode(""));
            gradientEndColor = Color.parseColor(StringDecoder.decode(""));
        }
    }

    public void setProgress(float progress) {
        // An unchanged value returns early, which avoids rebuilding the label and restarting the
        // animation.
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        // The int cast truncates, so 0.456 gives 45, not 46.
        progressText = (int) (progress * 100) + StringDecoder.decode("");
        // There are three bands: above 0.6, 0.2 through 0.6 inclusive, and everything below 0.2,
        // including negative values.
        if (progress > 0.6) {
            colorBase = Color.parseColor(StringDecoder.decode(""));
            gradientStartColor = Color.parseColor(StringDecoder.decode(""));
            gradientEndColor = Color.parseColor(StringDecoder.decode(""));
            textColor = Color.parseColor(StringDecoder.decode(""));
        } else if (progress <= 0.6 && progress >= 0.2) {
            colorBase = Color.parseColor(StringDecoder.decode(""));
            gradientStartColor = Color.parseColor(StringDecoder.decode(""));
            gradientEndColor = Color.parseColor(StringDecoder.decode(""));
            textColor = Color.parseColor(StringDecoder.decode(""));
        } else {
            colorBase = Color.parseColor(StringDecoder.decode(""));
            gradientStartColor = Color.parseColor(StringDecoder.decode(""));
            gradientEndColor = Color.parseColor(StringDecoder.decode(""));
            textColor = Color.parseColor(StringDecoder.decode(""));
        }
        startWaveAnimation();
    }
}
