/*
 * Runs three ad slots (splash, rewarded video and a third "after" slot), each through an
 * AutoHandleAdWorker that loadAds creates once. Each slot keeps a loaded flag and a show-pending
 * flag. A show method shows at once if its slot is loaded. Otherwise it asks the worker to load
 * and marks the show as pending, and the worker's onAdLoaded callback then finishes the show.
 * Worker callbacks clear the loaded flag and pass each event to the listener field most recently
 * set by the matching show method. loadAds must run before any show call, or the worker is null
 * and the call only records the listener and pending flag.
 */
package com.lorvaria.cleaner.utils.ad

import android.app.Activity
import android.view.ViewGroup
import com.lorvaria.cleaner.view.AutoHandleAdWorker
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import unnamed.StringDecoder

/**
 * <pre>
 *      @desc  : 清理广告插屏控制器
 * </pre>
 */
class CleanAdController {
    // 开屏
    var splashWorker: AutoHandleAdWorker? = null

    // 激励
    var rewardWorker: AutoHandleAdWorker? = null

    /**
     * Worker for the third slot, built by initAfterAd with the same container that loadAds gives
     * the splash slot.
     */
    var afterWorker: AutoHandleAdWorker? = null

    // 开屏是否加载
    var isSplashLoaded = false

    // 开屏是否显示
    var isSplashShowPending = false

    // 激励是否显示
    var isRewardShowPending = false

    // 插屏是否显示
    var isAfterShowPending = false

    // 插屏是否加载
    var isAfterLoaded = false

    // 激励是否加载
    var isRewardLoaded = false

    // 开屏 广告监听器
    var splashListener: SimpleAdListener? = null

    // 激励 广告监听器
    var rewardListener: SimpleAdListener? = null

    // 插屏 广告监听器
    var afterListener: SimpleAdListener? = null

    /**
     * 初始化插屏广告
     */
    private fun initAfterAd(activity: Activity, container: ViewGroup, adUnitId: String = StringDecoder.decode("")) {
        // The null guard makes repeated loadAds calls keep the existing worker rather than
        // building a second one.
        if (afterWorker == null) {
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(container)
            afterWorker = AutoHandleAdWorker(
                activity, adUnitId, adWorkerParams,
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        // The loaded flag stays false for a destroyed activity, so the next
                        // showAfterAd calls load() again instead of showing on it.
                        if (activity.isDestroyed) return

                        isAfterLoaded = true
                        afterListener?.onAdLoaded()
                        // This completes a deferred show. If showAfterAd runs before any load, it
                        // sets the flag to true and calls load(), and this callback then shows the
                        // ad without a second call.
                        if (isAfterShowPending) {
                            afterWorker?.show(activity)
                        }
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        // Once the ad is closed, the next showAfterAd loads a new ad rather than
                        // showing this one again.
                        isAfterLoaded = false
                        afterListener?.onAdClosed()
                    }

                    override fun onAdShowFailed() {
                        isAfterLoaded = false
                        afterListener?.onAdShowFailed()
                    }

                    override fun onVideoFinish() {
                        super.onVideoFinish()
                        isAfterLoaded = false
                        afterListener?.onVideoFinish()
                    }


                    // A click also counts as using up the loaded ad.
                    override fun onAdClicked() {
                        isAfterLoaded = false
                        afterListener?.onAdClicked()
                    }

                    override fun onAdFailed(msg: String) {
                        isAfterLoaded = false
                        afterListener?.onAdFailed(msg)
                    }
                })
        }
    }

    /**
     * 初始化激励视频
     */
    private fun initRewardVideoAd(activity: Activity, adUnitId: String = StringDecoder.decode("")) {
        if (rewardWorker == null) {
            val adWorkerParams = AdWorkerParams()
            // The reward slot gets no container, unlike the splash and after slots.
            adWorkerParams.setBannerContainer(null)
            rewardWorker = AutoHandleAdWorker(
                activity, adUnitId, adWorkerParams,
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        if (activity.isDestroyed) return

                        isRewardLoaded = true
                        rewardListener?.onAdLoaded()
                        if (isRewardShowPending) {
                            rewardWorker?.show(activity)
                        }
                    }

                    // Only the reward slot forwards onRewardFinish to its caller.
                    override fun onRewardFinish() {
                        super.onRewardFinish()
                        isRewardLoaded = false
                        rewardListener?.onRewardFinish()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        isRewardLoaded = false
                        rewardListener?.onAdClosed()
                    }

                    override fun onAdShowFailed() {
                        isRewardLoaded = false
                        rewardListener?.onAdShowFailed()
                    }

                    override fun onAdClicked() {
                        isRewardLoaded = false
                        rewardListener?.onAdClicked()
                    }

                    override fun onAdFailed(msg: String) {
                        isRewardLoaded = false
                        rewardListener?.onAdFailed(msg)
                    }
                })
        }
    }

    /**
     * 初始化开屏广告
     */
    private fun initSplashAd(activity: Activity, container: ViewGroup, adUnitId: String = StringDecoder.decode("")) {
        if (splashWorker == null) {
            val adWorkerParams = AdWorkerParams()
            adWorkerParams.setBannerContainer(container)
            splashWorker = AutoHandleAdWorker(
                activity, adUnitId,
                adWorkerParams,
                object : SimpleAdListener() {

                    override fun onAdLoaded() {
                        if (activity.isDestroyed) return

                        isSplashLoaded = true
                        splashListener?.onAdLoaded()
                        // The pending flag is set by showSplashAd when the splash was not yet
                        // loaded.
                        if (isSplashShowPending) {
                            splashWorker?.show(activity)
                        }
                    }

                    override fun onVideoFinish() {
                        super.onVideoFinish()
                        isSplashLoaded = false
                        // This clears the splash container as soon as the video ends. loadAds
                        // passes the same container to the after slot, so its views are removed
                        // too.
                        container.removeAllViews()
                        splashListener?.onVideoFinish()
                    }

                    override fun onAdShowFailed() {
                        isSplashLoaded = false
                        splashListener?.onAdShowFailed()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        isSplashLoaded = false
                        splashListener?.onAdClosed()
                        // This destroys the worker before clearing the container. The splashWorker
                        // field stays set, so initSplashAd will not build a new worker.
                        destroySplashWorker()
                        container.removeAllViews()
                    }

                    override fun onAdClicked() {
                        isSplashLoaded = false
                        splashListener?.onAdClicked()
                    }

                    override fun onAdFailed(msg: String) {
                        isSplashLoaded = false
                        splashListener?.onAdFailed(msg)
                    }
                })
        }
    }

    /**
     * 销毁激励、开屏
     */
    fun destroyRewardAndSplashWorkers() {
        // Both fields are nulled so that a later loadAds passes the null guards and builds fresh
        // workers. The after worker and all flags are left as they are.
        rewardWorker?.destroy()
        rewardWorker = null
        splashWorker?.destroy()
        splashWorker = null
    }

    /**
     * 销毁开屏
     */
    fun destroySplashWorker() {
        // Only destroys the worker. The field keeps its reference.
        splashWorker?.destroy()
    }

    /*显示插屏广告*/
    fun showAfterAd(activity: Activity, listener: SimpleAdListener) {
        // The listener is replaced on each call. Worker callbacks read this field when an event
        // fires, so events reach the latest caller.
        afterListener = listener
        // Example: if the slot is already loaded, the pending flag is cleared and the ad shows at
        // once. If not, the flag is set and onAdLoaded shows the ad later.
        if (isAfterLoaded) {
            isAfterShowPending = false
            afterWorker?.show(activity)
        } else {
            isAfterShowPending = true
            afterWorker?.load()
        }
    }

    /*显示激励广告*/
    fun showRewardVideoAd(activity: Activity, listener: SimpleAdListener) {
        rewardListener = listener
        // Same immediate-or-deferred choice as showAfterAd, using the reward flags.
        if (isRewardLoaded) {
            isRewardShowPending = false
            rewardWorker?.show(activity)
        } else {
            isRewardShowPending = true
            rewardWorker?.load()
        }
    }

    /*显示开屏广告*/
    fun showSplashAd(activity: Activity, listener: SimpleAdListener) {
        splashListener = listener
        // Same immediate-or-deferred choice, using the splash flags.
        if (isSplashLoaded) {
            isSplashShowPending = false
            splashWorker?.show(activity)
        } else {
            isSplashShowPending = true
            splashWorker?.load()
        }
    }

    /**
     * 加载所有广告
     */
    fun loadAds(activity: Activity, container: ViewGroup) {
        // Each init step does nothing if its worker already exists. None of them loads an ad;
        // loading starts with the first show call.
        initSplashAd(activity, container)
        initRewardVideoAd(activity)
        initAfterAd(activity, container)
    }

}
