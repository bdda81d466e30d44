package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import com.lorvaria.cleaner.R

/**
 * When the rocket has flown away: hides its trail and runs what the page asked to run at the end
 * of the boost.
 */
class RocketRunnableListener(val runnable: Runnable, val view: BoostNewRocketRocketView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        view.findViewById<FrameLayout>(R.id.boots_rocket_weiqi).visibility = View.INVISIBLE
        runnable.run()
    }
}
