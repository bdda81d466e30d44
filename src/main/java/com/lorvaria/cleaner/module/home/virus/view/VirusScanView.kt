/*
 * Hosts a one-shot scan animation that starts as soon as the layout is inflated. A percentage
 * counts up toward 99 with two short random pauses, then the container shrinks away, the view
 * hides itself and the listener hears onEnd. onStart fires on a later main-thread post, together
 * with aligning the radar centre to the shield. The listener therefore has to be set right after
 * inflation, before that post runs, or onStart is missed.
 */
package com.lorvaria.cleaner.module.home.virus.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorvaria.cleaner.R

class VirusScanView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attr, defStyle) {

    var mShieldView: ImageView? = null
    var mLightScanView: RadarView? = null
    var mProgressTextView: TextView? = null
    var mAnimContainerView: FrameLayout? = null
    var mProgressView: ScanAppProgressView? = null
    var mListener: ScanStateListener? = null

    /**
     * Built with the no-argument constructor, so it binds to the looper of the creating thread,
     * here the UI thread; it only resumes the paused progress animator.
     */
    var mHandler: Handler = Handler()

    override fun onFinishInflate() {
        super.onFinishInflate()
        mShieldView = findViewById(R.id.iv_shield)
        mLightScanView = findViewById(R.id.iv_light)
        mProgressTextView = findViewById(R.id.tv_progress)
        mAnimContainerView = findViewById(R.id.fl_container)
        mProgressView = findViewById(R.id.rl_bottom_container)
        startScan()
    }

    /**
     * Runs from a post so the shield has been laid out; otherwise its window position and height
     * are still 0.
     */
    private fun updateRadarCenter() {
        val location = IntArray(2)
        mShieldView?.getLocationInWindow(location)

        // Passes the shield's vertical centre in window coordinates, e.g. top at 400 px with
        // height 200 gives 500. A missing shield contributes 0 for the half height.
        mLightScanView?.setCenterPosition(location[1] * 1F + (mShieldView?.let { it.height / 2F } ?: 0F))
    }

    private fun startScan() {
        postStartNotification()
        startProgressAnimation()
        // The progress view is only told to advance; its counting stays separate from the
        // percentage shown here.
        mProgressView?.scheduleNext()
    }

    private fun startProgressAnimation() {
        val animator = ObjectAnimator.ofInt(99).apply {
            interpolator = AccelerateInterpolator()
            // With the accelerating interpolator the number climbs slowly at first, over a random
            // 4 to 6 seconds.
            duration = (4000..6000).random().toLong()
        }

        // The progress briefly stops at these two values
        val progressToPause = (0..99).random()
        val progressToPauseAgain = (0..99).random()

        animator.addUpdateListener {
            val value = it.animatedValue as Int
            // On a pause value the text is left unchanged for that frame and the animator waits
            // 300 ms before resuming.
            if (value == progressToPause || value == progressToPauseAgain) {
                animator.pause()
                mHandler.postDelayed({
                    animator.resume()
                }, 300)
            } else {
                mProgressTextView?.text = "$value"
            }
        }

        animator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator?) {}
            // Only a normal end starts the exit; a cancel leaves the view on screen and never
            // calls onEnd.
            override fun onAnimationEnd(animation: Animator?) {
                startExitAnimation()
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })

        animator.start()
    }

    private fun startExitAnimation() {
        // Shrinks from 110% to nothing around the container's centre, and fillAfter keeps it
        // collapsed until hideView removes it.
        val scaleAnimation = ScaleAnimation(1.1F, 0F, 1.1F, 0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)
        scaleAnimation.interpolator = AccelerateInterpolator()
        scaleAnimation.duration = 300
        scaleAnimation.fillAfter = true
        mAnimContainerView?.animation = scaleAnimation

        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                hideView()
                mListener?.onEnd()
            }
        })
    }

    /**
     * Falls back to 0 when the bottom progress view was not found.
     */
    fun getAppSize(): Int {
        val scanResult = mProgressView?.appSize ?: 0
        return scanResult
    }

    private fun postStartNotification() {
        post {
            mListener?.onStart()
            updateRadarCenter()
        }
    }

    fun hideView() {
        visibility = View.GONE
        mLightScanView?.visibility = View.GONE
    }


    interface ScanStateListener {
        fun onStart()
        fun onEnd()
    }
}
