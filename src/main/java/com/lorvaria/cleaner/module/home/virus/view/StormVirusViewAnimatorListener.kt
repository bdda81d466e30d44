/*
 * Shows a StormVirusView's bottom layout when its animation starts, and at the end opens the
 * result display with a StormVirusViewAnimationCallback; the view's context must be an Activity or
 * the cast throws.
 */
package com.lorvaria.cleaner.module.home.virus.view

import android.animation.Animator
import android.app.Activity
import android.view.View
import unnamed.ResultDisplayManager
import unnamed.StringDecoder

class StormVirusViewAnimatorListener(private val view: StormVirusView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        StormVirusView.getBottomLayout(view)?.setVisibility(View.VISIBLE)
    }

    override fun onAnimationEnd(animation: Animator) {
        ResultDisplayManager.INSTANCE.show(view.context as Activity, view, StormVirusViewAnimationCallback(view), StringDecoder.decode(""))
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
