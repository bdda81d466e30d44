/*
 * Listens to the rocket's rise animation. When the rise starts, it shows the bar. When the rise
 * ends, it logs an event in debug builds, attaches a RocketRunnableListener carrying the caller's
 * runnable to the fly animator, and starts the fly animation after a computed delay.
 */
package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import com.lorvaria.cleaner.R
import unnamed.AppPrefs
import unnamed.EventTracker
import unnamed.StringDecoder

class RocketEndListener(
        val view: BoostNewRocketRocketView,
        val delay: Int,
        val runnable: Runnable) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator?) {
        super.onAnimationStart(animation)
        view.findViewById<FrameLayout>(R.id.boots_rocket_weiqi).visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)

        if (AppPrefs.isDebug()) {
            EventTracker.track(StringDecoder.decode(""))
        }
        view.getFlyAnimator()?.addListener(RocketRunnableListener(runnable, view))
        // The rise and the fly-away animations last 800 ms each.
        val default = 800
        // With delay = 2000, the wait is 2000 - 800 - 800 = 400 ms, so the rise, the wait and the
        // fly together last about delay ms.
        view.getFlyAnimator()?.startDelay = ((delay - default) - default).toLong()
        view.getFlyAnimator()?.start()
    }
}
