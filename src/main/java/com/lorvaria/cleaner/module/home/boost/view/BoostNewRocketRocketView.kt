/*
 * Builds and runs a staged rocket launch animation over an inflated layout. A scan bar loops
 * first. A boost then slides the bottom panel down, plays the rocket Lottie, and raises the rocket
 * while the boots_rocket_weiqi bar stretches beneath it. The bar then collapses and fades, and a
 * fly-away animation carries the rocket off the top of the screen. Listeners chain the stages:
 * bottomAnimator's end starts riseAnimator with a RocketEndListener, and that listener starts
 * flyAnimator. cancelAnimations strips every listener and cancels every stage, and it also runs on
 * detach.
 */
package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.lorvaria.cleaner.R
import unnamed.StringDecoder
import kotlin.math.abs

class BoostNewRocketRocketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Runs from 0 up to weiqiHeight plus dp_43, then back down to weiqiHeight, so the rocket
     * overshoots and settles.
     */
    private var riseAnimator: ValueAnimator? = null
    private var flyAnimator: ValueAnimator? = null

    // Lets RocketEndListener start the fly-away animation once the rise has ended.
    fun getFlyAnimator(): ValueAnimator? = flyAnimator

    private fun removeAllAnimatorListeners() {
        scanAnimator?.removeAllListeners()
        riseAnimator?.removeAllListeners()
        flyAnimator?.removeAllListeners()
        bottomAnimator?.removeAllListeners()
        heightAnimatorSet?.removeAllListeners()
    }

    fun cancelAnimations() {
        removeCallbacks(null)
        // This must run before the cancels, because cancel() fires onAnimationEnd and the attached
        // listeners would otherwise start the next stage.
        removeAllAnimatorListeners()
        scanAnimator?.cancel()
        riseAnimator?.cancel()
        flyAnimator?.cancel()
        bottomAnimator?.cancel()
        heightAnimatorSet?.cancel()
        findViewById<BoostSpeedEffectView>(R.id.boost_speed_effect_view).stop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimations()
    }

    /**
     * Captured in init, so rocket translations are offsets from the layout's own starting
     * position.
     */
    private var initialLavTranslationY: Float = 0f
    private var initialWeiqiTranslationY: Float = 0f
    private var scanAnimator: ValueAnimator? = null
    private var bottomAnimator: ValueAnimator? = null
    /**
     * Doubles as a flag. While it is null, the bar tracks the rocket; once it is set, the collapse
     * has started and is never built again.
     */
    private var heightAnimatorSet: AnimatorSet? = null

    init {
        inflate(context, R.layout.activity_boost_new_rocket, this)
        initialLavTranslationY = findViewById<LottieAnimationView>(R.id.lav_rocket).translationY
        initialWeiqiTranslationY = findViewById<FrameLayout>(R.id.boots_rocket_weiqi).translationY

        findViewById<LottieAnimationView>(R.id.lav_rocket).repeatCount = ValueAnimator.INFINITE
        findViewById<LottieAnimationView>(R.id.lav_rocket).setAnimation(StringDecoder.decode(""))
        findViewById<LottieAnimationView>(R.id.cloud_bottom).setAnimation(StringDecoder.decode(""))

        // This is half the app screen height in pixels, using integer division; a 2000 px screen
        // gives 1000.
        val toFloat = ScreenUtils.getAppScreenHeight() / 2
        scanAnimator = ValueAnimator.ofFloat(0F, resources.getDimension(R.dimen.dp_120)).apply {
            duration = 1_000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { updateScanTranslation(it) }
        }

        // This is the final rise distance. With 1000 px and dp_120 = 360 px it is 640, so the rise
        // peaks at 640 + dp_43 (129) = 769 and settles at 640.
        val weiqiHeight = toFloat - resources.getDimension(R.dimen.dp_120)
        riseAnimator = ValueAnimator.ofFloat(0F,
                weiqiHeight + resources.getDimension(R.dimen.dp_43), weiqiHeight).apply {
            interpolator = DecelerateInterpolator()
            duration = 800
            addUpdateListener { onRiseUpdate(weiqiHeight, it) }
        }

        // Starts at weiqiHeight, where the rise ends, so the rocket does not jump. It ends at
        // screen height plus dp_116, which puts the rocket fully above the top edge.
        flyAnimator = ValueAnimator.ofFloat(weiqiHeight,
                ScreenUtils.getAppScreenHeight() + resources.getDimension(R.dimen.dp_116)).apply {
            interpolator = AnticipateOvershootInterpolator()
            duration = 800
            addUpdateListener { updateLavTranslation(it) }
        }
    }

    private fun updateScanTranslation(it: ValueAnimator) {
        findViewById<FrameLayout>(R.id.boost_rocket_scan).translationY = it.animatedValue as Float
    }

    private fun onRiseUpdate(weiqiHeight: Float, it: ValueAnimator) {

        val floatValue = it.animatedValue as Float
        // On the way up to the overshoot peak, the value first crosses weiqiHeight, so the bar
        // collapses while the rocket is still climbing.
        if (floatValue >= weiqiHeight) {
            if (heightAnimatorSet == null) {
                val alphaAnimator = ValueAnimator.ofFloat(1F, 0F).apply {
                    addUpdateListener { updateWeiqiAlpha(it) }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
                            super.onAnimationStart(animation, isReverse)
                            findViewById<FrameLayout>(R.id.boots_rocket_weiqi).alpha = 1F
                        }
                    })
                }
                // Shrinks the bar from its current laid-out height to 0.
                val heightAnimator = ValueAnimator.ofFloat(
                        findViewById<FrameLayout>(R.id.boots_rocket_weiqi).height.toFloat(), 0F).apply {
                    interpolator = AnticipateOvershootInterpolator()
                    addUpdateListener { updateWeiqiHeight(it) }
                }
                // The 200 ms duration set here applies to both the fade and the shrink.
                heightAnimatorSet = AnimatorSet().apply {
                    duration = 200
                    playTogether(alphaAnimator, heightAnimator)

                    start()
                }
            }
        }

        // Negated so that a growing progress value moves the rocket upward.
        findViewById<LottieAnimationView>(R.id.lav_rocket).translationY =
                -floatValue + initialLavTranslationY
        // Until the collapse starts, the bar height is the rocket's lift plus dp_54. A translation
        // of -300 px with dp_54 = 162 px gives a height of 462.
        if (heightAnimatorSet == null) {
            val rocketBottomLayoutParams = findViewById<FrameLayout>(R.id.boots_rocket_weiqi).layoutParams
            rocketBottomLayoutParams.height = abs(findViewById<LottieAnimationView>(R.id.lav_rocket).translationY).toInt() +
                    resources.getDimensionPixelOffset(R.dimen.dp_54)
            findViewById<FrameLayout>(R.id.boots_rocket_weiqi).layoutParams = rocketBottomLayoutParams
        }
    }

    private fun updateWeiqiAlpha(it: ValueAnimator) {
        val value = it.animatedValue as Float
        findViewById<FrameLayout>(R.id.boots_rocket_weiqi).alpha = value
    }

    private fun updateWeiqiHeight(it: ValueAnimator) {
        val value = it.animatedValue as Float
        val layoutParams = findViewById<FrameLayout>(R.id.boots_rocket_weiqi).layoutParams
        layoutParams.height = value.toInt()
        // toInt() truncates toward zero, so a value in (-1, 1) lands here and is stored as 1 px.
        if (layoutParams.height == 0) {
            layoutParams.height = 1
        }
        findViewById<FrameLayout>(R.id.boots_rocket_weiqi).layoutParams = layoutParams
    }


    private fun updateLavTranslation(animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        findViewById<LottieAnimationView>(R.id.lav_rocket).translationY = -value + initialLavTranslationY
    }

    fun startScanAnimation() {
        scanAnimator?.start()
    }

    /**
     * Posting defers the work until after layout, when build_bottom has a measured height for the
     * slide distance.
     */
    fun playBoostAnimation(delayTime: Int, runnable: Runnable) {
        post {
            startBottomAnimation(delayTime, runnable)
        }
    }

    private fun startBottomAnimation(delayTime: Int, runnable: Runnable) {
        findViewById<FrameLayout>(R.id.boost_rocket_scan).visibility = View.INVISIBLE
        if (scanAnimator != null) {
            scanAnimator?.cancel()
        }
        // Slides build_bottom down by its own height over 700 ms.
        bottomAnimator = ValueAnimator.ofFloat(0F, findViewById<FrameLayout>(R.id.build_bottom).height.toFloat()).apply {
            interpolator = DecelerateInterpolator()
            duration = 700
            addUpdateListener { updateBottomTranslation(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)

                    findViewById<LottieAnimationView>(R.id.lav_rocket).apply {
                        // The background is cleared when the rocket animation begins to play.
                        background = null
                        playAnimation()
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // A new RocketEndListener is added each time this runs, passing delayTime and
                    // runnable on to the fly stage.
                    riseAnimator?.addListener(RocketEndListener(this@BoostNewRocketRocketView, delayTime, runnable))
                    riseAnimator?.start()
                    findViewById<BoostSpeedEffectView>(R.id.boost_speed_effect_view).start()
                }
            })
        }

        // The cloud animation plays alongside the bottom slide.
        findViewById<LottieAnimationView>(R.id.cloud_bottom).apply {
            visibility = View.VISIBLE
            playAnimation()
        }
        bottomAnimator?.start()
    }

    private fun updateBottomTranslation(it: ValueAnimator) {
        findViewById<FrameLayout>(R.id.build_bottom).translationY = it.animatedValue as Float
    }

    fun reset() {
    }
}
