/*
 * Shows a news feed for one channel, loaded on first lazy fetch: lazyFetchData puts a looping
 * Lottie loading overlay in place of the ViewPager2, then initData asks ContentSdk to preload
 * items for that channel and the current city. On success the first returned entry becomes a child
 * fragment in fragment_container; either outcome removes the overlay, and a failure also shows a
 * toast. Create it through newInstance so the channel is in the arguments.
 */
package com.quavafen.baidu.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.base.base.fragment.LayoutBaseFragment
import com.quavafen.baidu.R
import com.obraren.content.ContentSdk
import com.obraren.content.info.InfoListener
import com.obraren.content.info.InfoLoader
import com.obraren.content.info.InfoParams
import com.obraren.content.info.InfoTextSize
import unnamed.CityHelper

class BaiduNewsContentFragment : LayoutBaseFragment() {
    // 频道放在 arguments 里，页面被系统重建后仍在
    private val sChannel: String?
        get() = arguments?.getString(ARG_CHANNEL)

    private fun initData() {
        // The SDK call and the city lookup need an attached activity; when detached, nothing is
        // requested.
        val activity = activity ?: return
        val infoParams = InfoParams.newBuilder(sChannel)
            .pageSize(10)
            .requestTimeout(10000)
            .localCity(CityHelper.getInstance(activity).city)
            .darkMode(false)
            .textSize(InfoTextSize.NORMAL)
            .listener(object : InfoListener {
                override fun onLoaded(infoLoader: InfoLoader, list: List<String>?) {
                    // The callback can arrive after the fragment is gone, when
                    // childFragmentManager is no longer usable.
                    if (!isAdded) return
                    // Only the first entry of the result is used; a null list passes null on.
                    val baiduFragment: Fragment = infoLoader.loadFragment(list?.get(0))
                    val fragmentManager = childFragmentManager
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    transaction.replace(R.id.fragment_container, baiduFragment)
                    // Allows the commit after state is saved, since loading finishes
                    // asynchronously; such a commit may be lost on restore.
                    transaction.commitAllowingStateLoss()
                    loadFinish()
                }

                override fun onLoadedError(s: String) {
                    loadFinish()
                    Toast.makeText(activity, "资讯内容加载失败~请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }).build()
        ContentSdk.api().preloadInfo(activity, infoParams)
    }

    private fun loadAnim() {
        view?.findViewById<ViewPager2>(R.id.viewPager)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.ll_loading_layout)?.visibility = View.VISIBLE
        view?.findViewById<LottieAnimationView>(R.id.lav_loading)?.apply {
            setAnimation("lottie/loading_data.json")
            // Loops until loadFinish cancels it.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            playAnimation()
        }
    }

    private fun loadFinish() {
        view?.findViewById<ConstraintLayout>(R.id.ll_loading_layout)?.visibility = View.GONE
        view?.findViewById<ViewPager2>(R.id.viewPager)?.visibility = View.VISIBLE
        view?.findViewById<LottieAnimationView>(R.id.lav_loading)?.cancelAnimation()
    }

    override fun layoutResID(): Int {
        return R.layout.activity_baidu_container
    }

    override fun lazyFetchData() {
        super.lazyFetchData()
        // Overlay first, so it is visible for the whole request.
        loadAnim()
        initData()
    }

    companion object {
        private const val ARG_CHANNEL = "channel"

        fun newInstance(channel: String?): BaiduNewsContentFragment {
            val fragment = BaiduNewsContentFragment()
            fragment.arguments = Bundle().apply { putString(ARG_CHANNEL, channel) }
            return fragment
        }
    }
}
