/*
 * Drives a boost scan screen. startScanAnimation plays a Lottie scan and spins two images. When
 * the second spin ends, it hands the software-count TextView to the registered ScanCallback, shows
 * a random memory percentage, hides both spinners and calls the caller's onEnd. The software count
 * is read from the QuickenModel of the hosting NewQuickenActivity, both on every Lottie repeat and
 * at that end.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import kotlinx.android.synthetic.main.view_boost_scan_layout.view.*
import unnamed.StringDecoder
import kotlin.random.Random

class BoostScanView(context: Context, attr : AttributeSet) : LinearLayout(context,attr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_boost_scan_layout,this,true);
    }


    /**
     * Optional; when null, the end-of-spin step skips the callback and still finishes the rest.
     */
    private var callBack : ScanCallback?= null;

    interface ScanCallback {
        fun onSoftwareCountReady(view : TextView);
    }

    /**
     * Each animator is built on first access and then reused, with a property name from
     * StringDecoder.decode, animating from 0 to 360.
     */
    val rotationAnimator by lazy {
        ObjectAnimator.ofFloat(iv_rotation, StringDecoder.decode(""), 0F, 360F)
    }

    val rotationAnimator2 by lazy {
        ObjectAnimator.ofFloat(iv_rotation2, StringDecoder.decode(""), 0F, 360F)
    }

    /**
     * The start and end values are read when the animator is first accessed. With translationX 0
     * and width 300 it goes from 0 to -300, but if it is accessed before layout the width is 0.
     */
    val translationAnimator by lazy {
        ObjectAnimator.ofFloat(ll_memory_acceleration,StringDecoder.decode(""),ll_memory_acceleration.translationX,-ll_memory_acceleration.width.toFloat())
    }


    val translationAnimator2 by lazy {
        ObjectAnimator.ofFloat(ll_software_acceleration,StringDecoder.decode(""),ll_memory_acceleration.translationX,-ll_memory_acceleration.width.toFloat())
    }

    fun setCallBack(callBack : ScanCallback?) {
        this.callBack = callBack
    }

    /**
     * Only acts when the context is a NewQuickenActivity. ViewModelProvider on that activity
     * returns its own QuickenModel, so the list is shared with the activity. A null or empty list
     * leaves the text unchanged; 12 apps show as "12款".
     */
    private fun updateSoftwareCount() {
        val activity = context;
        when(activity) {
            is NewQuickenActivity -> {
                val viewModel = ViewModelProvider(activity).get(QuickenModel::class.java)
                viewModel.appList.value?.let{
                    if(it.size > 0) {
                        tv_software.text = "${viewModel.appList.value?.size}款"
                    }
                }
            }
        }
    }

    fun startScanAnimation(onEnd: () -> Unit){
        lottie_view_scan.playAnimation()
        lottie_view_scan.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                updateSoftwareCount()
            }

            override fun onAnimationEnd(animation: Animator?) {
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        rotationAnimator.repeatMode = ValueAnimator.RESTART;
        // repeatCount 4 means 5 runs of 1000 ms, so with a linear interpolator the spin lasts
        // about 5 seconds before onAnimationEnd.
        rotationAnimator.repeatCount = 4
        rotationAnimator.duration = 1000;
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.start();
        rotationAnimator2.repeatMode = ValueAnimator.RESTART;
        rotationAnimator2.repeatCount = 4
        rotationAnimator2.duration = 1000;
        rotationAnimator2.start();
        rotationAnimator2.interpolator = LinearInterpolator()
        // Only the second spinner's end drives the finishing steps; the first spinner has no
        // listener.
        rotationAnimator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            @SuppressLint("")
            override fun onAnimationEnd(animation: Animator?) {
                callBack?.onSoftwareCountReady(tv_software)
                // The range is inclusive, so the shown value is between 10% and 18%.
                tv_memory_acceleration.text =  "${(10..18).random(Random)}%"
                iv_rotation.visibility = View.GONE
                updateSoftwareCount()
                tv_software.visibility = View.VISIBLE
                iv_rotation2.visibility = View.GONE
                onEnd();
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })
    }

    /**
     * Calls onEnd only when the animation ends, not on cancel.
     */
    class BoostScanEndListener(val onEnd: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            onEnd()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    }

    /**
     * The first slide runs from 250 to 750 ms and the second from 500 to 1000 ms, and onEnd fires
     * when the second one ends.
     */
    private fun startTranslationAnimations(onEnd : () -> Unit){
        translationAnimator.duration = 500
        translationAnimator2.duration = 500

        translationAnimator.startDelay = 250
        translationAnimator.start()

        translationAnimator2.startDelay = 500
        translationAnimator2.start()

        // The listener is added after start(), but the 500 ms start delay means the animation has
        // not run yet when it is attached.
        translationAnimator2.addListener(BoostScanEndListener(onEnd))
    }




}
