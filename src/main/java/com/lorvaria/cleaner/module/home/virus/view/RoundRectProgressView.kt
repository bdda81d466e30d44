package com.lorvaria.cleaner.module.home.virus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvaria.cleaner.R

/**
 * 两端为圆角的扁平进度条：轨道横跨整个宽度，进度条覆盖已完成的部分。
 */
class RoundRectProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.virus_progress_track)
    }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.virus_progress_bar)
    }
    private val rect = RectF()

    /** 从 0（未完成）到 1（全部完成）。 */
    private var progress = 0f

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        if (right <= left || bottom <= top) {
            return
        }
        val radius = (bottom - top) / 2
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (progress > 0f) {
            rect.right = left + (right - left) * progress
            canvas.drawRoundRect(rect, radius, radius, barPaint)
        }
    }
}
