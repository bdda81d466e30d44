/*
 * Adapts Animator.AnimatorListener so that only the end of an animation does anything: it invokes
 * the given action, and cancel, repeat and start are ignored.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import unnamed.Action
import unnamed.Unit

class AnimationEndListener(val action: Action<Unit>) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
        action.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

    override fun onAnimationStart(animation: Animator?) {

    }

}
