package com.lorvaria.cleaner.module.home.virus.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity
import com.lorvaria.cleaner.module.home.virus.VirusScanActivity

/**
 * 病毒扫描的风暴动画：扫描应用时旋转，然后显示已扫描的应用数，并
 * 交给结果阶段（[StormVirusViewAnimatorListener]、[StormVirusViewAnimationCallback]）。
 */
class StormVirusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** 扫描页的工作结束时通知。 */
    interface OnStormListener {
        fun onEnd()
    }

    var mListener: OnStormListener? = null

    /** 结果阶段结束后为 true。 */
    var mIsCleanFinish = false

    val mHandler: Handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_COMPLETE) {
            mIsCleanFinish = true
            VirusScanActivity.setVirusScanBack(false)
            true
        } else {
            false
        }
    }

    private val stormView: ImageView
    private val resultView: TextView
    private val bottomLayout: View
    private var rotation: ObjectAnimator? = null
    private var resultAnimator: ValueAnimator? = null
    private var scannedApps = 0

    init {
        View.inflate(context, R.layout.view_storm_virus, this)
        stormView = findViewById(R.id.iv_storm)
        resultView = findViewById(R.id.tv_storm_result)
        bottomLayout = findViewById(R.id.ll_storm_bottom)
    }

    fun start() {
        mIsCleanFinish = false
        rotation?.cancel()
        rotation = ObjectAnimator.ofFloat(stormView, View.ROTATION, 0f, 360f).apply {
            duration = ROTATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun stop() {
        rotation?.cancel()
        resultAnimator?.cancel()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 扫描结束：显示已扫描的应用数，然后进入结果阶段。
     */
    fun showResult(appSize: Int) {
        scannedApps = appSize
        rotation?.cancel()
        resultView.text = resources.getString(R.string.virus_scan_result, appSize)
        resultView.alpha = 0f
        resultAnimator = ObjectAnimator.ofFloat(resultView, View.ALPHA, 0f, 1f).apply {
            duration = RESULT_DURATION
            addListener(StormVirusViewAnimatorListener(this@StormVirusView))
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    companion object {
        private const val MSG_COMPLETE = 1
        private const val ROTATION_DURATION = 1500L
        private const val RESULT_DURATION = 500L

        /** 病毒扫描在结果页中的类型。 */
        private const val RESULT_TYPE_VIRUS = 2

        fun onCleanDone(view: StormVirusView) {
            view.mIsCleanFinish = true
        }

        /** 打开结果页并关闭扫描。 */
        fun navigateToResult(view: StormVirusView) {
            view.mIsCleanFinish = true
            VirusScanActivity.setVirusScanBack(false)
            ResultPageActivity.start(
                RESULT_TYPE_VIRUS,
                view.resources.getString(R.string.virus_scan_result, view.scannedApps),
                null
            )
            (view.context as? Activity)?.finish()
        }

        /** 没有结果页时结束扫描页工作的消息。 */
        fun completeMessage(view: StormVirusView): Int = MSG_COMPLETE

        fun getBottomLayout(view: StormVirusView): View? = view.bottomLayout
    }
}
