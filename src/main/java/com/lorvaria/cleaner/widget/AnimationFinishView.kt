/*
 * Shows a completion screen inflated from animation_finish_view_layout. showFinishAnimation makes
 * the lottieview_finish animation visible and plays it, reveals the ll_boost_finish_desc block,
 * and registers an AnimationEndListener that runs the caller's callback when the animation ends.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import kotlinx.android.synthetic.main.animation_finish_view_layout.view.*
import java.util.ArrayList

class AnimationFinishView(context: Context, attr : AttributeSet) : LinearLayout(context,attr) {

    init {
        // attachToRoot is true, so the layout's children are added directly to this LinearLayout,
        // and the synthetic view accessors used below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.animation_finish_view_layout,this,true);
    }

    var appDatasIndex : Int = 0;
    var mQuickModel : QuickenModel ?= null
    var appDatas : ArrayList<BoostAppInfo> ?= null;

    /**
     * The description block is shown at once, not after the animation; only onEnd waits for the
     * animation to end.
     */
    fun showFinishAnimation(onEnd : () -> Unit) {
        lottieview_finish.visibility = View.VISIBLE
        lottieview_finish.playAnimation();
        lottieview_finish.addAnimatorListener(AnimationEndListener(onEnd))
        ll_boost_finish_desc.visibility = VISIBLE
    }

    /**
     * Forwards only the end event; cancel, repeat and start are ignored, so onEnd is not run from
     * a cancel callback.
     */
    class AnimationEndListener(val onEnd: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            onEnd();
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }

    }


}
