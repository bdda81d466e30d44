package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Hides a speed-effect drop once it has faded out.
 */
class DropAnimatorListener(val drop: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        drop.visibility = View.INVISIBLE
    }
}
