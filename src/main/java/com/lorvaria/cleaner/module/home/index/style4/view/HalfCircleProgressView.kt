/*
 * Draws a semicircle gauge: a fixed background arc over the upper half, with a progress arc on top
 * whose sweep grows while an animation runs. startProgressAnim picks the progress colour from the
 * raw score, then animates a fraction from 0 to targetValue/total over one second. Each frame
 * stores the fraction in mProgress and calls invalidate, so onDraw paints both arcs again.
 * onLayout must run first to size mRectF, and detaching the view removes the animator's update
 * listeners.
 */
package com.lorvaria.cleaner.module.home.index.style4.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.lorvaria.cleaner.R
import kotlin.jvm.JvmOverloads
import unnamed.StringDecoder

class HalfCircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr) {

    private val mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mProgressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mRectF = RectF()

    /**
     * Inset from every edge of the view, used by onLayout to shrink the arcs' bounding rectangle.
     */
    var mPadding = resources.getDimension(R.dimen.dp_16)

    var mProgressAnimator: ValueAnimator? = null

    /**
     * Fraction of the half circle to fill; drawProgress turns it into 180 * mProgress degrees of
     * sweep.
     */
    var mProgress: Float = 0f

    var targetAngle: Float = 0f

    /**
     * Colour strings go through Color.parseColor: badColor at init and for scores below 6,
     * healthColor for scores of 6 and above.
     */
    var badColor = StringDecoder.decode("")

    var healthColor = StringDecoder.decode("")

    init {
        //初始化背景圆弧
        mBgPaint.color = Color.parseColor(StringDecoder.decode(""))
        mBgPaint.style = Paint.Style.STROKE
        mBgPaint.strokeCap = Paint.Cap.ROUND
        mBgPaint.strokeWidth = resources.getDimension(R.dimen.dp_8)

        //初始化内部线条粗细等属性
        mProgressPaint.color = Color.parseColor(badColor)
        mProgressPaint.style = Paint.Style.STROKE
        mProgressPaint.strokeCap = Paint.Cap.ROUND
        mProgressPaint.strokeWidth = resources.getDimension(R.dimen.dp_8)
    }

    private fun changeProgressColor(score: Float) {
        // Compares the raw score, not the fraction, so the split stays at 6 whatever total is
        // passed.
        if (score >= 6) {
            mProgressPaint.color = Color.parseColor(healthColor)
        } else {
            mProgressPaint.color = Color.parseColor(badColor)
        }
    }

    private fun drawBgProgress(canvas: Canvas) {
        // Canvas angles run clockwise from three o'clock, so starting at 180 and sweeping 180
        // traces the upper half from left to right.
        val startAngle = 180F
        val targetAngle  = 180F
        canvas.drawArc(mRectF, startAngle, targetAngle, false, mBgPaint)
    }

    private fun drawProgress(canvas: Canvas) {
        val startAngle = 180F
        val targetAngle = 180 * mProgress
        canvas.drawArc(mRectF, startAngle, targetAngle, false, mProgressPaint)
    }

    fun destroy() {
        if (null != mProgressAnimator) {
            mProgressAnimator?.removeAllUpdateListeners()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (null != canvas) {
            //画背景
            drawBgProgress(canvas)
        }
        //画进度
        if (null != canvas) {
            drawProgress(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With a 200px width and 16px padding the rectangle spans 16 to 184; the stroke is centred
        // on that edge, so half of it lies inside the padding.
        mRectF.set(mPadding, mPadding, width.toFloat() - mPadding, height.toFloat() - mPadding)
    }

    fun startProgressAnim(targetValue: Float, total: Float = 10F) {
        changeProgressColor(targetValue)
        // The fraction always starts at 0, so every call redraws the arc from empty; a target of 8
        // out of 10 ends at 0.8, which is a 144 degree sweep.
        mProgressAnimator = ObjectAnimator.ofFloat(0f, targetValue / total)
        mProgressAnimator?.duration = 1000
        mProgressAnimator?.addUpdateListener { animation ->
            mProgress = (animation.animatedValue ?: throw NullPointerException(StringDecoder.decode(""))) as Float
            invalidate()
        }
        mProgressAnimator?.start()
    }
}
