/*
 * Plays the boost screen: startBoost runs the rocket Lottie and reports its end to endCallback,
 * then, inside NewQuickenActivity, reads the app list from QuickenModel and shows its size. With
 * at least two apps it starts two identical icon animations, 400 ms apart, that swap in the next
 * app's icon on each repeat, plus a countdown of the app number. Both icons share appDatasIndex,
 * so apps are handed out in list order to whichever icon repeats next.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import unnamed.Action
import unnamed.AppGlobals
import unnamed.StringDecoder
import unnamed.Unit

class BoostingView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    /**
     * Taken from the hosting NewQuickenActivity in startBoost; stays null when the view is hosted
     * elsewhere.
     */
    var mQuickModel: QuickenModel? = null
    var appDatas: ArrayList<BoostAppInfo>? = null
    /**
     * Next position in appDatas to show; both icons' repeat callbacks advance it, and this class
     * only ever increments it.
     */
    var appDatasIndex: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.view_boosting_layout, this, true)
        // Both icons stay invisible until their alpha animation runs.
        findViewById<ImageView>(R.id.iv_boost_app_icon).alpha = 0f
        findViewById<ImageView>(R.id.iv_boost_app_icon2).alpha = 0f
    }

    /**
     * icon 需要模拟的icon
     * duration 动画时间
     * delay 动画开始时间
     * repeatCount 动画循环次数
     */
    private fun animateIcon(icon: ImageView, duration:Long, delay:Long, repeatCount:Int) {
        // Nothing runs for a zero or negative repeat count.
        if (repeatCount <= 0) {
            return
        }
        val iconListAAlphaAnimator = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1f, 0f)
        iconListAAlphaAnimator.repeatCount = repeatCount
        iconListAAlphaAnimator.repeatMode = ValueAnimator.RESTART
        iconListAAlphaAnimator.addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator?) {
                // Stops swapping once the list is missing, empty or used up; with 9 apps, indexes
                // 0 to 8 are shown and later repeats keep the last icon.
                if (appDatas == null || appDatas!!.isNullOrEmpty() || appDatas!!.size <= appDatasIndex) {
                    return
                }

                icon?.let {
                    it.setImageDrawable(AppGlobals.getAppIcon(icon.context, appDatas!![appDatasIndex].packageName))
                    appDatasIndex++
                }
            }

            override fun onAnimationStart(animation: Animator?) {
                // The first icon animation to start reveals the software row and its description;
                // later starts find it visible and skip this.
                if (findViewById<LinearLayout>(R.id.ll_boost_software).visibility == View.GONE) {
                    findViewById<LinearLayout>(R.id.ll_boost_software).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_boost_desc).visibility = View.VISIBLE
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

        })
        // Passes through three values, 1.0 to 1.1 to 0.8, in each cycle and repeats as often as
        // the alpha animator.
        val iconListAScaleXAnimator = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1.0f, 1.1F, 0.8F)
        iconListAScaleXAnimator.repeatCount = repeatCount
        val iconListAScaleYAnimator = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 1.0f, 1.1F, 0.8F)
        iconListAScaleYAnimator.repeatCount = repeatCount
        val iconListATransXAnimator = ObjectAnimator.ofFloat(icon, StringDecoder.decode(""), 0f, -100F)
        iconListATransXAnimator.repeatCount = repeatCount

        // All four animators run together; the set's duration applies to each of them per cycle,
        // and the start delay staggers the two icons.
        val animatorSet = AnimatorSet()
        animatorSet.play(iconListAAlphaAnimator).with(iconListAScaleXAnimator)
            .with(iconListAScaleYAnimator).with(iconListATransXAnimator)
        animatorSet.duration = duration
        animatorSet.startDelay = delay
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }
        })
    }

    private fun animateSoftwareCount(duration:Long, softwareCount: Int) {
        if (softwareCount == 0) {
            return
        }
        // Counts from the app total down to 0, writing each value into the software text, starting
        // 400 ms after the call.
        val mIconAnimator = ValueAnimator.ofInt(softwareCount, 0).apply {
            this.duration = duration
            this.startDelay = 400L
            this.start()

            addUpdateListener {
                findViewById<TextView>(R.id.tv_software).text = it.animatedValue.toString()
            }
        }
    }

    /**
     * endCallback is tied only to the rocket animation and fires when it ends, regardless of the
     * icon animations.
     */
    fun startBoost(endCallback: Action<Unit>) {
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).playAnimation()
        findViewById<LottieAnimationView>(R.id.lottie_view_rocket).addAnimatorListener(AnimationEndListener(endCallback))

        if (context != null && context is NewQuickenActivity) {
            mQuickModel =
                (context as NewQuickenActivity).let {
                    ViewModelProvider(it).get(
                        QuickenModel::class.java
                    )
                }

            // Shows the count with a unit suffix; when the list is present it is overwritten below
            // by the bare number.
            findViewById<TextView>(R.id.tv_software).text = "${mQuickModel?.appList?.value?.size ?: 0}款"
        }

        appDatas = mQuickModel?.appList?.value
        // Without a list, either no model or no LiveData value, only the rocket plays.
        if (appDatas == null) {
            return
        }
        findViewById<TextView>(R.id.tv_software).text = "${appDatas?.size ?: 0}"

        // Two icons share the list, so each repeats half the app count: 9 apps give 4 repeats and
        // a cycle of 4000 / 4 = 1000 ms. A single app gives 0, and then no icon or count animation
        // starts.
        val repeatCount = (appDatas?.size?:0) / 2
        if (repeatCount == 0) {
            return
        }
        val duration = (4000 / repeatCount).toLong()
        animateIcon(findViewById(R.id.iv_boost_app_icon), duration, 100, repeatCount)
        animateIcon(findViewById(R.id.iv_boost_app_icon2), duration, 500, repeatCount)
        animateSoftwareCount(4000L, appDatas?.size ?: 0)
    }

    fun reset() {
    }
}
