package com.lorvaria.cleaner.module.home.speed

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvaria.cleaner.R

/**
 * Stands in place of the dial once a speed test has finished; hidden while none has.
 */
class SpeedResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val title = TextView(context)
        title.setText(R.string.speed_result_done)
        title.setTextColor(ContextCompat.getColor(context, R.color.home_primary))
        title.textSize = 22f
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = GONE
    }

    fun showResult() {
        visibility = VISIBLE
    }

    fun hideResult() {
        visibility = GONE
    }
}
