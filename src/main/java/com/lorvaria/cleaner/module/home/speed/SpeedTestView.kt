package com.lorvaria.cleaner.module.home.speed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvaria.cleaner.R

/**
 * The speed test's dial: an arc that fills to the share of the scale the measured speed reaches.
 */
class SpeedTestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.home_text_light)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, R.color.home_primary)
    }

    private val arcBounds = RectF()

    private var percent = 0f

    /**
     * Shows [percent] (0 to 1) of the scale; values outside are held to its ends.
     */
    fun setPercent(percent: Float) {
        this.percent = percent.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = Math.min(width, height) / 16f
        trackPaint.strokeWidth = stroke
        progressPaint.strokeWidth = stroke
        val size = Math.min(width, height) - stroke * 2
        val left = (width - size) / 2f
        val top = (height - size) / 2f
        arcBounds.set(left, top, left + size, top + size)
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint)
        if (percent > 0f) {
            canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * percent, false, progressPaint)
        }
    }

    companion object {
        private const val START_ANGLE = 135f
        private const val SWEEP_ANGLE = 270f
    }
}
