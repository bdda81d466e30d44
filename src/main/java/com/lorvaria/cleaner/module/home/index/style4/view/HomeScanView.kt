/*
 * Scan header panel that inflates its own layout into this FrameLayout and keeps references to the
 * child views. bindScore and animateScore count the shown score from a start value to a target
 * over one second. Each frame formats the score into scoreView and switches the background image
 * and status text at 6. The same call starts the HalfCircleProgressView animation toward the
 * target. notifyScanningEnd only forwards a null value to scanningEndCallback.
 */
package com.lorvaria.cleaner.module.home.index.style4.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvaria.cleaner.R
import kotlin.jvm.JvmOverloads
import unnamed.ScanProgress
import unnamed.StringDecoder

/**
 * 手机扫描页面
 *
 *
 * 扫描中
 * 扫描完成 -> 分数增长动画
 * 分数增长结束回调
 */
class HomeScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 扫描中/扫描完成 分数
     */
    var scoreView: TextView? = null

    private var checkStatusView: TextView? = null

    private var floatStatusView: TextView? = null

    /**
     * 背景图
     */
    var statusBgView: ImageView? = null

    /**
     * 分数背景
     */
    var scoreViewLayout: RelativeLayout? = null

    /**
     * Observer supplied by the caller; notifyScanningEnd calls it with null, so it should not rely
     * on the value.
     */
    var scanningEndCallback: Observer<Any?>? = null

    /**
     * 扫描进度
     */
    var progressView: HalfCircleProgressView? = null

    var scanView: ImageView? = null

    private var statusView: TextView? = null

    var isScanning: Boolean = false

    /**
     * Holds the last value setScore showed, which may be a mid-animation value.
     */
    var totalScore: Float = 0f

    init {
        // Inflated with no parent, so the layout's root params are dropped and addView gives it
        // FrameLayout's default match-parent params.
        val contentView = View.inflate(context, R.layout.view_layout_home_scan_layout4, null)
        contentView?.let {
            scoreView = it.findViewById(R.id.tv_score)
            scanView = it.findViewById(R.id.iv_scan)
            statusView = it.findViewById(R.id.tv_status)
            checkStatusView = it.findViewById(R.id.tv_check_status)
            floatStatusView = it.findViewById(R.id.tv_float_status)
            statusBgView = it.findViewById(R.id.iv_bg)
            scoreViewLayout = it.findViewById(R.id.rl_score)
            progressView = it.findViewById(R.id.hpv)
        }
        addView(contentView)
    }

    fun bindScore(scanProgress: ScanProgress) {
        animateScore(scanProgress.getStartScore(), scanProgress.getTargetScore())

        progressView?.startProgressAnim(scanProgress.getTargetScore())
    }

    fun notifyScanningEnd() {
        scanningEndCallback?.onChanged(null)
    }

    fun animateScore(start: Float, target: Float) {
        // ofFloat without a target object acts as a plain ValueAnimator, so getAnimatedValue
        // always returns a Float.
        val valueAnimation: ValueAnimator? = ObjectAnimator.ofFloat(start, target)
        valueAnimation?.duration = 1000
        valueAnimation?.addUpdateListener {
            this.setScore(it.getAnimatedValue() as Float)
        }
        valueAnimation?.start()

        // The arc always animates from 0 toward target/10, whatever start is.
        progressView?.startProgressAnim(target)
    }

    private fun setScore(score: Float) {
        totalScore = score
        val scoreInt = String.format(StringDecoder.decode(""), score)
        scoreView?.text = scoreInt

        // Re-checked on every frame, so animating from 4 to 8 swaps the background at 6 partway
        // through. The arc's colour is chosen once from the target alone.
        if (score < 6) {
            statusBgView?.setImageResource(R.drawable.bg_home_list_head_bad)
            statusView?.text = StringDecoder.decode("")
        } else {
            statusBgView?.setImageResource(R.drawable.bg_home_list_head_health)
            statusView?.text = StringDecoder.decode("")
        }
    }

    /**
     * Empty body; calling it has no effect.
     */
    fun clearFindViewByIdCache() {

    }
}
