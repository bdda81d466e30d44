/*
 * Produces a falling-drop effect while the view is visible. Each drop is a thin view that falls
 * one app screen height over a second while fading out. Once a drop has fallen its own height, it
 * starts the next drop, so the drops form a continuous chain. start makes the view visible and
 * begins the chain; stop hides the view and removes the drops, and the visibility check in
 * startAni ends the chain.
 */
package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.lorvaria.cleaner.R
import kotlin.random.Random

class BoostSpeedEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Builds a dp_3 by dp_144 drop, pinned at random to the left or right edge and shifted inward
     * by a random offset in [dp_53, dp_107), with the upper bound excluded.
     */
    private fun createDrop(): View {
        val params = FrameLayout.LayoutParams(resources.getDimensionPixelOffset(R.dimen.dp_3),
                resources.getDimensionPixelOffset(R.dimen.dp_144))
        val randomXOffset = Random.nextInt(
                resources.getDimensionPixelOffset(R.dimen.dp_53), resources.getDimensionPixelOffset(R.dimen.dp_107))
        val gravity: Int
        val v = View(context)
        if (Random.nextBoolean()) {
            gravity = Gravity.LEFT
            v.translationX = randomXOffset.toFloat()
        } else {
            gravity = Gravity.RIGHT
            v.translationX = -randomXOffset.toFloat()
        }
        params.gravity = gravity
        v.layoutParams = params
        v.setBackgroundResource(R.mipmap.boots_water_drop)
        return v
    }

    private fun animateDrop(drop: View, callback: () -> Unit) {
        // The update listener runs every frame, so this flag makes each drop trigger the next one
        // just once.
        var hadInvoke = false

        val animator = ValueAnimator.ofFloat(0F, ScreenUtils.getAppScreenHeight().toFloat()).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                drop.translationY = value

                // Start the next drop once this one has moved by its own height.
                if (!hadInvoke && value >= resources.getDimensionPixelOffset(R.dimen.dp_144)) {
                    hadInvoke = true
                    callback.invoke()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?, isReverse: Boolean) {
                    super.onAnimationStart(animation, isReverse)
                    // The drop is added when the animation starts and removed when it ends, so it
                    // stays in the hierarchy just while it animates.
                    addView(drop)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    removeView(drop)
                }
            })
        }
        val alphaAnimator = ValueAnimator.ofFloat(1F, 0F).apply {
            addUpdateListener { drop.alpha = animatedValue as Float }
            addListener(DropAnimatorListener((drop)))
        }

        // The one-second duration applies to both the fall and the fade.
        AnimatorSet().apply {
            duration = 1_000
            playTogether(animator, alphaAnimator)
            start()
        }
    }

    private fun startAni() {
        animateDrop(createDrop()) {
            // Recursion continues while the view is VISIBLE; after stop() sets it to INVISIBLE, no
            // further drop is scheduled.
            if (visibility == View.VISIBLE) startAni()
        }
    }

    fun start() {
        visibility = View.VISIBLE
        startAni()
    }

    fun stop() {
        visibility = View.INVISIBLE
        removeAllViews()
    }

    fun reset() {

    }
}
