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
 * The virus scan's storm: it turns while the apps are scanned, then shows how many were scanned and
 * hands on to the result stage ([StormVirusViewAnimatorListener], [StormVirusViewAnimationCallback]).
 */
class StormVirusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the scan page's work is over. */
    interface OnStormListener {
        fun onEnd()
    }

    var mListener: OnStormListener? = null

    /** True once the result stage is over. */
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
     * The scan is over: shows the number of apps scanned, then the result stage.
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

        /** The virus scan's type on the result page. */
        private const val RESULT_TYPE_VIRUS = 2

        fun onCleanDone(view: StormVirusView) {
            view.mIsCleanFinish = true
        }

        /** Opens the result page and closes the scan. */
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

        /** The message that ends the scan page's work when there is no result page. */
        fun completeMessage(view: StormVirusView): Int = MSG_COMPLETE

        fun getBottomLayout(view: StormVirusView): View? = view.bottomLayout
    }
}
