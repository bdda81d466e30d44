/*
 * Draws one stroked ring that grows outward and fades as a repeating animator runs from 0 to 1
 * every 1500 ms. The host should set mCirclePointArray and mStartRadius before startAnim. Until a
 * point is set, the ring is centered on the view, and detaching from the window cancels the
 * animation.
 */
package com.lorvaria.cleaner.module.home.junkclean.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import com.lorvaria.cleaner.R
import kotlin.jvm.JvmOverloads
import unnamed.StringDecoder

/**
 * 水波纹效果
 */
@Keep
class RippleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    var mProgress = 0f
    var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Maximum growth in pixels beyond mStartRadius, reached at progress 1.
     */
    var mRadiusRange = 200f
    var mAnim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    init {
        mPaint.color = Color.parseColor(StringDecoder.decode(""))
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = resources.getDimension(R.dimen.dp_0_5)

        mAnim.duration = 1500
        mAnim.repeatCount = -1
        // Each frame stores the fraction and redraws the view.
        mAnim.addUpdateListener { animation ->
            mProgress = animation.animatedValue as Float
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops the endlessly repeating animator from redrawing a view that
        // is no longer shown.
        stopAnim()
    }

    var mCirclePointArray: IntArray? = null
    var mStartRadius = 100f

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Alpha goes from 255 down to 0 as progress rises. At progress 0.5, alpha is 127 and the
        // radius is 100 + 0.5 * 200 = 200 with the default values.
        mPaint.alpha = (255 * (1 - mProgress)).toInt()
        canvas?.drawCircle(mCirclePointArray?.run { this[0].toFloat() } ?: width / 2f,
                mCirclePointArray?.run { this[1].toFloat() } ?: height / 2f,
                mStartRadius + mProgress * mRadiusRange, mPaint)
    }

    fun startAnim() {
        mAnim.start()
    }

    fun stopAnim() {
        mAnim.cancel()
    }

}
