package com.lorvaria.cleaner.module.home.index.style4.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 覆盖整个窗口的引导：除一个位置（首页列表的第一项）外全部变暗；
 * 点击该位置进入该项，点击其他地方关闭引导。
 */
class HomeGuideView(context: Context?) : FrameLayout(context ?: throw IllegalArgumentException("no context")) {

    enum class TYPE {
        NEW_CLEAN_ITEM
    }

    interface OnGuideClickListener {
        fun onGuideClose(type: TYPE)

        fun onGuideCoverClick(type: TYPE)
    }

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#B3000000") }
    private val maskPath = Path()
    private val hole = RectF()
    private var type = TYPE.NEW_CLEAN_ITEM
    private var listener: OnGuideClickListener? = null

    init {
        setWillNotDraw(false)
        isClickable = true
    }

    fun isShowing(): Boolean = parent != null

    fun setOnClickListener(listener: OnGuideClickListener) {
        this.listener = listener
    }

    /**
     * 在 activity 上显示引导，高亮位置在窗口的 (x, y) 处，大小为 width x height。
     */
    fun showGuide(activity: Activity?, type: TYPE, x: Int, y: Int, width: Int, height: Int) {
        if (activity == null || activity.isFinishing || isShowing()) {
            return
        }
        this.type = type
        hole.set(x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat())
        val decor = activity.window.decorView as ViewGroup
        decor.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskPath.reset()
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        maskPath.addRoundRect(hole, CORNER, CORNER, Path.Direction.CW)
        canvas.drawPath(maskPath, maskPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val onSpot = hole.contains(event.x, event.y)
            dismiss()
            if (onSpot) {
                listener?.onGuideCoverClick(type)
            }
            listener?.onGuideClose(type)
        }
        return true
    }

    companion object {
        private const val CORNER = 24f
    }
}
