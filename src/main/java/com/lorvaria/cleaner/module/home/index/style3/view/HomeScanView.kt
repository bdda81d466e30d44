/*
 * Shows the home health-check header as a FrameLayout with two states: scanning, with a moving
 * scan line, and score, with a counting number, a background for the score band and a looping
 * Lottie figure. showScanningState sets scanning and runs the scan line. When the scan line ends,
 * the score counts up from 0 to totalScore and scanningEndCallback is told. bind goes straight to
 * the score state, counts between the bean's two scores and floats its text upward. Every counted
 * value goes through setScore, which picks the band, and the scanning flag keeps the figure
 * unchanged during a scan.
 */
package com.lorvaria.cleaner.module.home.index.style3.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.style3.bean.AnimDataBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlin.jvm.JvmOverloads

import unnamed.AppStatePrefs
import unnamed.StringDecoder

class HomeScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var statusText: TextView? = null
    private var healthTipView: TextView? = null
    private var checkStatusView: TextView? = null
    private var floatStatusView: TextView? = null
    var statusBgView: ImageView? = null
    var scanView: ImageView? = null
    var phoneStatusView: LottieAnimationView? = null
    var scoreView: TextView? = null
    var scoreViewLayout: RelativeLayout? = null
    /**
     * True from startScanAnimation until the scan line finishes; while it is set, setScore leaves
     * the figure's animation, background and tag alone.
     */
    var scanning = false
    /**
     * Last value passed to setScore; when a scan ends, the score counts up to it from 0.
     */
    var totalScore = 0
    /**
     * Called with null once the scan line ends, after the count-up has been started.
     */
    var scanningEndCallback: Observer<Any?>? = null

    init {
        // The layout is inflated without a parent and then added as a child; an id missing from it
        // leaves that field null, and later safe calls skip it.
        val ui = inflate(context, R.layout.view_layout_home_scan_layout, null)
        if (ui != null) {
            scoreView = ui.findViewById(R.id.tv_score)
            scanView = ui.findViewById(R.id.iv_scan)
            statusText = ui.findViewById(R.id.tv_status)
            checkStatusView = ui.findViewById(R.id.tv_check_status)
            floatStatusView = ui.findViewById(R.id.tv_float_status)
            statusBgView = ui.findViewById(R.id.iv_bg)
            phoneStatusView = ui.findViewById(R.id.iv_status_view)
            // Once played, the figure loops with no end.
            phoneStatusView?.setRepeatCount(LottieDrawable.INFINITE)
            scoreViewLayout = ui.findViewById(R.id.rl_score)
            healthTipView = ui.findViewById(R.id.tv_health_tip)
            // The click listener only reports the click to the analytics helper.
            phoneStatusView?.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        }
        addView(ui)
    }

    /**
     * Switches to the score state first, so the count runs with the scan views hidden, then floats
     * the content text.
     */
    fun bind(animDataBean: AnimDataBean) {
        showScoreState()
        animateScore(animDataBean.currentScore, animDataBean.nextScore)
        showFloatStatus(animDataBean.content)
    }

    fun isScanning(): Boolean {
        return scanning
    }

    /**
     * 显示分数
     */
    fun showScoreState() {
        checkStatusView?.visibility = View.GONE
        scanView?.visibility = View.GONE
        scoreViewLayout?.visibility = View.VISIBLE
        // Stops any scan-line movement still attached to the scan view.
        scanView?.clearAnimation()
    }

    /**
     * 扫描状态
     */
    fun showScanningState() {
        checkStatusView?.visibility = View.VISIBLE
        scanView?.visibility = View.VISIBLE
        scoreViewLayout?.visibility = View.GONE
        // The figure gets a static scan image; setScore sets no Lottie animation on it until
        // scanning is false again.
        phoneStatusView?.setImageResource(R.drawable.ic_main_scan)
        startScanAnimation()

    }

    /**
     * Fades the text in from alpha 0 to 1 and moves it up by the dp_56 dimension, both over 1500
     * ms, then hides it when the move ends; it is made VISIBLE first because the run before left
     * it GONE.
     */
    fun showFloatStatus(content: String) {
        floatStatusView?.visibility = View.VISIBLE
        floatStatusView?.clearAnimation()
        floatStatusView?.setText(content)
        val animSet = AnimatorSet()
        val alphaAnim = ValueAnimator.ofFloat(0f, 1f)
        alphaAnim.addUpdateListener { animation: ValueAnimator ->
            val alpha = animation.animatedValue as Float
            floatStatusView?.setAlpha(alpha)
        }
        alphaAnim.setDuration(1500)
        val offsetAnim = ValueAnimator.ofFloat(
            0f, -resources.getDimension(R.dimen.dp_56)
        )
        offsetAnim.addUpdateListener { animation: ValueAnimator ->
            val translationY = animation.animatedValue as Float
            floatStatusView?.setTranslationY(translationY)
        }
        offsetAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                floatStatusView?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        offsetAnim.setDuration(1500)
        animSet.playTogether(alphaAnim, offsetAnim)
        animSet.start()
    }

    /**
     * 分数变化动画
     */
    fun animateScore(start: Int, end: Int) {
        // Counts from start to end over 1000 ms, or 1 ms when AppStatePrefs has animations off, so
        // the end value still arrives by the same path. Each value goes through setScore; e.g. a
        // count from 40 to 80 passes the bad, middle and good bands in turn.
        val animator = ObjectAnimator.ofInt(start, end)
        animator.setDuration(if (AppStatePrefs.isAnimationEnabled()) 1000 else 1)
        animator.addUpdateListener { animation: ValueAnimator ->
            val animatedValue = animation.animatedValue
            setScore(animatedValue as Int)
        }
        animator.start()
    }

    /**
     * 设置分数
     */
    fun setScore(score: Int) {
        // Stored so that a scan that ends later counts up to this value.
        totalScore = score
        scoreView?.setText(score.toString())

        var animationName = ""
        // Bands: below 50 is bad, 50 to 68 is middle, and 69 and above is good; e.g. 68 gives the
        // middle band and 69 the good one.
        if (score < 50) {
            statusBgView?.setImageResource(R.drawable.bg_main_high_bad)
            // While scanning, only the background image and the status text follow the score; the
            // figure's background, animation and tag keep their scan state.
            if (!scanning) {
                phoneStatusView?.setBackgroundResource(R.drawable.bg_main_head_bad)
                phoneStatusView?.setAnimation(StringDecoder.decode(""))
                phoneStatusView?.setTag(StringDecoder.decode(""))
                animationName = StringDecoder.decode("")
            }
            statusText?.setText(StringDecoder.decode(""))
        } else if (score < 69) {
            statusBgView?.setImageResource(R.drawable.bg_main_high_soso)
            if (!scanning) {
                phoneStatusView?.setBackgroundResource(R.drawable.bg_main_head_soso)
                phoneStatusView?.setAnimation(StringDecoder.decode(""))
                phoneStatusView?.setTag(StringDecoder.decode(""))
                animationName = StringDecoder.decode("")
            }
            statusText?.setText(StringDecoder.decode(""))
        } else {
            statusBgView?.setImageResource(R.drawable.bg_main_high_good)
            if (!scanning) {
                phoneStatusView?.setBackgroundResource(R.drawable.bg_main_head_good)
                phoneStatusView?.setAnimation(StringDecoder.decode(""))
                phoneStatusView?.setTag(StringDecoder.decode(""))
                animationName = StringDecoder.decode("")
            }
            statusText?.setText(StringDecoder.decode(""))
            // The health tip is made visible only in the good band.
            healthTipView?.visibility = View.VISIBLE
        }
        // Once a Lottie composition loads, the static band background is removed so that only the
        // animation shows.
        phoneStatusView?.addLottieOnCompositionLoadedListener(object : LottieOnCompositionLoadedListener {
            override fun onCompositionLoaded(composition: LottieComposition?) {
                phoneStatusView?.setBackground(null)
            }
        })
        // A running animation is restarted only when the stored tag differs from the name picked
        // now, so values in the same band don't restart it; a stopped figure is played on every
        // call.
        if (phoneStatusView?.isAnimating() == true) {
            if (animationName != phoneStatusView?.getTag()) {
                phoneStatusView?.playAnimation()
            }
        } else {
            phoneStatusView?.playAnimation()
        }
    }

    private fun startScanAnimation() {
        // Set first, so that score updates from now on leave the figure alone.
        this.scanning = true
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, 500f)
        translateAnimation.setRepeatMode(Animation.REVERSE)
        translateAnimation.setRepeatCount(2)
        translateAnimation.setDuration(if (AppStatePrefs.isAnimationEnabled()) 500 else 1)
        // fillAfter keeps the line where the last pass ends.
        translateAnimation.setFillAfter(true)
        scanView?.setAnimation(translateAnimation)
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Clears scanning before the count from 0 to totalScore, so setScore can set the
            // figure's band animation again; scanningEndCallback is then told.
            override fun onAnimationEnd(animation: Animation) {
                scanning = false
                animateScore(0, totalScore)
                scanningEndCallback?.let { it.onChanged(null) }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    fun reset() {
    }
}
