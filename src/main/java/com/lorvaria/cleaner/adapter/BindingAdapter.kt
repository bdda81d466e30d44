package com.lorvaria.cleaner.adapter

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.module.home.index.style3.bean.HomeListItem
import com.lorvaria.cleaner.module.home.index.style3.bean.MainGridItem
import com.lorvaria.cleaner.view.RippleFrameLayout
import unnamed.AppGlobals
import unnamed.PageEventTracker
import unnamed.MeGridItem
import unnamed.RouteNavigator
import unnamed.StringDecoder

object BindingAdapter {

    /**
     * 首页清理功能列表点击事件监听
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("onItemClick")
    fun setOnItemClick(view: View, info: MainGridItem?) {
        routeOnClick(view, info?.action, StringDecoder.decode(""))
    }

    /**
     * 我的页面列表Item点击事件监听
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("onItemClick4MeGridItem")
    fun setOnItemClickForMeGridItem(view: View, info: MeGridItem?) {
        routeOnClick(view, info?.action, StringDecoder.decode(""))
    }

    /**
     * 首页清理功能列表点击事件监听
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("onItemClick4HomeListItem")
    fun setOnItemClickForHomeListItem(view: View, info: HomeListItem?) {
        routeOnClick(view, info?.action, StringDecoder.decode(""))
    }

    /**
     * 点击时按 action 跳转并上报 event
     */
    private fun routeOnClick(view: View, action: String?, event: String) {
        view.setOnClickListener {
            try {
                RouteNavigator.getInstance().buildUri(Uri.parse(action)).navigation()
                PageEventTracker.trackEvent(event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 目标值滚动动画
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("targetValue", "animUnit")
    fun animateTargetValue(view: TextView, targetValue: String, animUnit: String) {
        if (StringDecoder.decode("") == animUnit) {
            view.text = targetValue
            view.textSize = 28f
        } else {
            var hasPoint = false
            if (targetValue.contains(StringDecoder.decode(""))) {
                hasPoint = true;
            }

            var animator: ValueAnimator
            if (hasPoint) {
                animator = ObjectAnimator.ofFloat(0f, targetValue.toFloat())
            } else {
                animator = ObjectAnimator.ofInt(0, targetValue.toInt())
            }

            animator.duration = 1500
            animator.addUpdateListener {
                updateAnimatedText(hasPoint, view, animUnit, it)
            }
            animator.start()
        }
    }

    private fun updateAnimatedText(
            hasPoint: Boolean,
            view: TextView,
            animUnit: String,
            animator: ValueAnimator?
    ) {
        val animatedValue = animator?.animatedValue
        if (hasPoint) {
            val format = String.format(StringDecoder.decode(""), animatedValue)
            view.text = format + animUnit
        } else {
            view.text = "$animatedValue$animUnit"
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("url")
    fun loadImage(imageView: ImageView, url: Any?) {
        if (AppGlobals.isDestroyed(imageView.context)) return
        Glide.with(imageView.context).load(url)
                .override(100, 100)
                .into(imageView)
    }


    @JvmStatic
    @androidx.databinding.BindingAdapter("plusScore")
    fun setPlusScore(textView: TextView, test: Any) {

        val str = StringBuilder(StringDecoder.decode(""))
        str.append(test)
        textView.text = str.toString()

    }


    @JvmStatic
    @androidx.databinding.BindingAdapter("realJson")
    fun setRealJson(lottieAnimationView: LottieAnimationView, realJson: String?) {
        if (AppGlobals.isDestroyed(lottieAnimationView.context)) return
        realJson?.let {
            lottieAnimationView.setAnimation(realJson)
            lottieAnimationView.repeatCount = LottieDrawable.INFINITE
            lottieAnimationView.addLottieOnCompositionLoadedListener { composition ->
                lottieAnimationView.background = null
            }
            lottieAnimationView.playAnimation()
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("realJsonDefualt")
    fun setRealJsonDefault(lottieAnimationView: LottieAnimationView, resId: Any?) {
        if (AppGlobals.isDestroyed(lottieAnimationView.context)) return
        resId?.let {
            lottieAnimationView.setBackgroundResource(resId as Int)
        }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("realUrl")
    fun setRealUrl(imageView: ImageView, resUrl: Any?) {
        if (AppGlobals.isDestroyed(imageView.context)) return
        Glide.with(imageView.context).load(resUrl)
                .into(imageView)
    }


    @JvmStatic
    @androidx.databinding.BindingAdapter("recycleAdapterData")
    fun setRecycleAdapterData(recyclerView: RecyclerView, listOfData: ArrayList<MultiTypeAsyncAdapter.AdapterItem>) {
        val adapter = MultiTypeAsyncAdapter(object : DiffUtil.ItemCallback<MultiTypeAsyncAdapter.AdapterItem>() {
            override fun areItemsTheSame(oldItem: MultiTypeAsyncAdapter.AdapterItem, newItem: MultiTypeAsyncAdapter.AdapterItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MultiTypeAsyncAdapter.AdapterItem, newItem: MultiTypeAsyncAdapter.AdapterItem): Boolean {
                return false
            }

        })
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = null
        adapter.setData(listOfData)
    }


    /**
     * 按钮放大缩放动画
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("scaleButton")
    fun setScaleButton(rippleFrameLayout: RippleFrameLayout, needScale: Boolean) {
        if (needScale) {
            // 重新绑定时先停掉上一次的缩放
            (rippleFrameLayout.tag as? ValueAnimator)?.cancel()
            val animator = ObjectAnimator.ofFloat(1.0f, 1.1f, 1.0f)
            animator.duration = 1000
            animator.repeatCount = ValueAnimator.INFINITE
            animator.addUpdateListener {
                val currentRotation = it.animatedValue as Float
                rippleFrameLayout.scaleX = currentRotation
                rippleFrameLayout.scaleY = currentRotation
            }
            animator.start()
            rippleFrameLayout.tag = animator
            // 视图离开窗口时停止缩放，与水波纹一起
            rippleFrameLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    animator.cancel()
                }
            })
        }
        rippleFrameLayout.startRipple()
    }
}
