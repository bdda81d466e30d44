/*
 * Shows an ad on the home screen after the user stops interacting with it for a while. The host
 * forwards touch, key and lifecycle events here. A touch down cancels the pending timer. Lifting
 * the finger, pressing back or resuming reposts `runnable` after a delay that shrinks toward 20
 * seconds. When the timer fires it resets the 24-hour counters and reschedules if the minimum
 * interval or the show limit blocks it. Otherwise it loads the ad through one shared AdWorker,
 * whose listener reschedules after a close or failure. `isShield` gates most entry points using
 * cached config and user state.
 */
package com.lorvaria.cleaner.utils

import android.view.KeyEvent
import android.view.MotionEvent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.lorvaria.base.bean.home.config.HomeInsertPageConfigBean
import com.lorvaria.base.utils.date.DateStyle
import com.lorvaria.cleaner.base.CleanerApplication
import com.lorvaria.cleaner.module.HomeActivity
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

import unnamed.AppStatePrefs
import unnamed.AppInfoUtil
import unnamed.AppPrefs
import unnamed.DateFormatter
import unnamed.DebugFlags
import unnamed.SwitchableLog
import unnamed.StringDecoder
import unnamed.ThreadUtils
import unnamed.UserAccountUtils

object HomeNoActionInsertPageUtil : LifecycleObserver {

    /**
     * Ad rule config loaded by initData. While it is null the timer falls back to a 10-minute
     * interval and a limit of 10 shows, and isShield blocks.
     */
    private var configData: HomeInsertPageConfigBean? = null
    @JvmField
    val TAG = StringDecoder.decode("")

    /**
     * Inactivity delay in seconds for the next timer post. Each recalculateTimeTask lowers it by
     * 10 while it is above 20, so from 60 the delays run 50, 40, 30, 20 and then stay at 20;
     * nothing here raises it again.
     */
    var noActionSeconds = 60

    /**
     * app打开次数
     */
    private var appOpenNumber = 0

    /**
     * Snapshots refreshed by initData on each resume; isShield reads these cached values rather
     * than querying again.
     */
    private var isReview = true
    private var isNatureUser = true
    /**
     * Host screen used to build and show the ad. This object only clears it, on destroy; the load
     * path needs it to be non-null.
     */
    var homeActivity: HomeActivity? = null
    private var mAdWorker: AdWorker? = null
    /**
     * True between ON_RESUME and ON_PAUSE. It gates the delayed show after loading and the
     * reschedule taken when no home screen is attached.
     */
    var isResume = false
    /**
     * Set true by onAdShowed and false by onAdClosed. While it is true, a resume does not restart
     * the timer, leaving that to the close callback.
     */
    var isShowAd = false//是否正在广告展示中

    /**
     * A press cancels the pending timer and lifting or cancelling the gesture restarts it, so the
     * countdown runs only while the screen is untouched; moves are ignored. Each restart also
     * shortens noActionSeconds.
     */
    fun dispatchTouchEvent(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isShield()) {
                    return
                }
                SwitchableLog.log(StringDecoder.decode(""))
                cancelTask()
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (isShield()) {
                    return
                }
                SwitchableLog.log(StringDecoder.decode(""))
                recalculateTimeTask()
            }
        }
    }

    /**
     * Only the back key restarts the countdown; the other listed keys are just logged, and every
     * key is ignored while shielded.
     */
    fun dispatchKeyEvent(event: KeyEvent) {
        if (isShield()) {
            return
        }
        val keyCode = event.keyCode

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SwitchableLog.log(StringDecoder.decode(""))
            recalculateTimeTask()
        }

        if (keyCode == KeyEvent.KEYCODE_ALT_LEFT) {
            SwitchableLog.log(StringDecoder.decode(""))
        }

        if (keyCode == KeyEvent.KEYCODE_ALT_RIGHT) {
            SwitchableLog.log(StringDecoder.decode(""))
        }

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            SwitchableLog.log(StringDecoder.decode(""))
        }

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            SwitchableLog.log(StringDecoder.decode(""))
        }
    }

    /**
     * Refreshes cached config and user state; called on every resume and from isShield while
     * config is still null.
     */
    fun initData() {
        configData = CommonSettingConfig.getInstance().getInsertPageConfig()
        appOpenNumber = AppPrefs.getAppOpenNumber()
        isNatureUser = AppInfoUtil.isNatureUser()
        isReview = AppStatePrefs.isReviewMode(CleanerApplication.get())
    }


    /**
     * Timer body, posted on the main thread by recalculateTimeTask. Each early exit below reposts
     * the timer, so the countdown keeps cycling until a touch, a pause or the shield stops it.
     */
    var runnable: Runnable = Runnable {
        resetTimeAndCount()

        // Logs the last show time only once one is recorded; 0 means no show in the current
        // 24-hour window.
        if (AppPrefs.getLastShowTime() != 0L) {
            SwitchableLog.log(
                StringDecoder.decode("") + DateFormatter.format(
                    AppPrefs.getLastShowTime(),
                    DateStyle.MM_DD_HH_MM_SS_EN.value
                )
            )
        }

        //广告组展示间隔 单位秒（默认10分钟）
        var showIntervalTime: Long = 10 * 60 * 1000L
        // showInterval is in seconds, so 300 becomes 300000 ms and replaces the 600000 ms default.
        if (configData != null) {
            showIntervalTime = (configData!!.showInterval * 1000).toLong()
        }

        //间隔时间内不弹广告并重新计时
        if (AppPrefs.getLastShowTime() != 0L
            && System.currentTimeMillis() - AppPrefs.getLastShowTime() < showIntervalTime
        ) {
            // Reached when a show happened within the interval. With a 600000 ms interval and a
            // show 200000 ms ago, this run is skipped and the timer reposted.
            SwitchableLog.log(
                StringDecoder.decode("") + showIntervalTime / 1000 + StringDecoder.decode("") +
                        DateFormatter.format(
                            System.currentTimeMillis(),
                            DateStyle.MM_DD_HH_MM_SS_EN.value
                        )
            )
            recalculateTimeTask()
            return@Runnable
        }

        // Resumed but no home screen is attached, so there is no host to build the ad on; only
        // reschedule.
        if (homeActivity == null && isResume) {
            recalculateTimeTask()
            return@Runnable
        }

        // The request is built on every run but used only if a new worker is created below. The
        // check that follows stops at the show limit, which is 10 when config is missing.
        val params = SceneAdRequest(StringDecoder.decode(""))

        //判断展示次数
        if (AppPrefs.getAdShowCount() >= (configData?.showLimit ?: 10)) {
            SwitchableLog.log(StringDecoder.decode("") + (configData?.showLimit ?: 10) + StringDecoder.decode(""))
            recalculateTimeTask()
            return@Runnable
        }

        // One worker is created and then reused by later runs. It is built only when a home screen
        // exists; the load below does nothing while the worker is still null.
        if (mAdWorker == null && homeActivity != null) {

            SwitchableLog.log(
                StringDecoder.decode("") + DateFormatter.format(
                    System.currentTimeMillis(),
                    DateStyle.MM_DD_HH_MM_SS_EN.value
                ) + StringDecoder.decode("") + (AppPrefs.getAdShowCount() + 1)
            )

            val adWorkerParams = AdWorkerParams();

            mAdWorker = AdWorker(homeActivity, params, adWorkerParams, object : SimpleAdListener() {

                //广告关闭回调
                override fun onAdClosed() {
                    super.onAdClosed()
                    // Clearing the flag before rescheduling lets later resumes restart the timer
                    // again.
                    isShowAd = false
                    SwitchableLog.log(StringDecoder.decode(""))
                    recalculateTimeTask()
                }

                //广告加载失败回调
                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    SwitchableLog.log(StringDecoder.decode("") + msg)
                    recalculateTimeTask()
                }

                //广告加载成功回调
                override fun onAdLoaded() {
                    // The home screen may have been destroyed while loading; then nothing is shown
                    // and no timer is reposted from here.
                    if (homeActivity == null) {
                        return
                    }
                    SwitchableLog.log(StringDecoder.decode("") + (AppPrefs.getAdShowCount() + 1))
                    // While the delay is still above 20 s, the show is held back 10 s and queued
                    // only when resumed; if not resumed, nothing is shown or reposted here. Once
                    // the delay has bottomed out at 20, the ad shows immediately.
                    if (noActionSeconds > 20) {

                        if (homeActivity != null && isResume) {
                            ThreadUtils.postToMainDelayed(delayedShow, 10000)
                        }
                    } else {
                        adShow()
                    }
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                }

                //广告展示回调
                override fun onAdShowed() {
                    super.onAdShowed()
                    isShowAd = true
                }

                //广告展示失败回调
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)
                    // A failed show restarts the countdown, just as a failed load does.
                    SwitchableLog.log(StringDecoder.decode("") + errorInfo?.message)
                    recalculateTimeTask()
                }
            })

        }

        mAdWorker?.load()
    }

    // 延时展示，离开首页时取消
    private val delayedShow = Runnable { adShow() }

    /**
     * Counts the show and stamps the time as soon as show is requested, before any show callback,
     * so the interval and limit checks count requested shows.
     */
    private fun adShow() {
        SwitchableLog.log(StringDecoder.decode("") + (AppPrefs.getAdShowCount() + 1) + "")
        AppPrefs.setAdShowCount(AppPrefs.getAdShowCount() + 1)
        mAdWorker?.show(homeActivity)
        AppPrefs.setLastShowTime(System.currentTimeMillis())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onActivityOnPause() {
        isResume = false
        // The delayed show is removed before the shield check, so it is dropped even when
        // shielded.
        ThreadUtils.cancelMain(delayedShow)
        if (isShield()) {
            return
        }
        SwitchableLog.log(StringDecoder.decode(""))
        cancelTask()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onActivityOnResume() {
        // The open count is bumped before initData so the cached value includes this resume; the
        // third resume reads 3 and passes the first-opens check.
        AppPrefs.setAppOpenNumber(AppPrefs.getAppOpenNumber() + 1)
        initData()
        isResume = true
        if (isShield()) {
            return
        }
        SwitchableLog.log(StringDecoder.decode(""))
        // While an ad is on screen the timer stays off; onAdClosed reschedules instead.
        if (isShowAd) {
            SwitchableLog.log(StringDecoder.decode(""))
            return
        }
        recalculateTimeTask()

    }

    /**
     * 是否屏蔽
     */
    private fun isShield(): Boolean {
        // Loads config lazily in case a check arrives before the first resume.
        if (configData == null) {
            initData()
        }
        var content = ""
        when {
            // Checks run in order and the first match blocks. The user id comparison comes first,
            // then the first two opens, review mode, natural users, missing config, type 0 and
            // finally the show limit.
            UserAccountUtils.getInstance().getUserId() != StringDecoder.decode("") -> {
                content = StringDecoder.decode("")
                SwitchableLog.log(content)
                return true
            }
            appOpenNumber <= 2 -> {
                content = StringDecoder.decode("") + appOpenNumber
                SwitchableLog.log(content)
                return true
            }
            isReview -> {
                content = StringDecoder.decode("")
                SwitchableLog.log(content)
                return true
            }
            isNatureUser -> {
                content = StringDecoder.decode("")
                SwitchableLog.log(content)
                return true
            }
            configData == null -> {
                content = StringDecoder.decode("")
                SwitchableLog.log(content)
                return true
            }
            (configData?.type ?: 0) == 0 -> {
                content = StringDecoder.decode("")
                SwitchableLog.log(content)
                return true
            }
            // Matches only when the count equals the limit exactly.
            AppPrefs.getAdShowCount() == (configData?.showLimit ?: 10) -> {
                content = StringDecoder.decode("") + (configData?.showLimit ?: 10) + StringDecoder.decode("")
                SwitchableLog.log(content)
                return true
            }
        }

        return false
    }

    /**
     * 停止当前任务执行的定时器和加载广告的定时器（请求广告）
     */
    private fun cancelTask() {
        SwitchableLog.log(StringDecoder.decode(""))
        // Removes only the timer task; a delayedShow that is already posted is left in place.
        ThreadUtils.cancelMain(runnable)
    }

    /**
     * 重置时间和展示次数。
     * 第一次打开 和 间隔 二十四小时 会重置次数和时间
     */
    private fun resetTimeAndCount() {
        // A 24-hour window starts at firstTime. When there is none (0) or it is older than
        // 86400000 ms, a new window starts now with the count and the last-show time cleared.
        val firstTime = AppPrefs.getFirstTime()

        if (firstTime == 0L || System.currentTimeMillis() - firstTime > 24 * 60 * 60 * 1000) {
            AppPrefs.setFirstTime(System.currentTimeMillis())
            AppPrefs.setAdShowCount(0)
            AppPrefs.setLastShowTime(0);
            if (firstTime == 0L) {
                SwitchableLog.log(
                    StringDecoder.decode("") + DateFormatter.format(
                        AppPrefs.getFirstTime(),
                        DateStyle.MM_DD_HH_MM_SS_EN.value
                    )
                )
            } else {
                SwitchableLog.log(
                    StringDecoder.decode("") + DateFormatter.format(
                        AppPrefs.getFirstTime(),
                        DateStyle.MM_DD_HH_MM_SS_EN.value
                    )
                )
            }
        }
    }

    /**
     * 重新计算时间任务
     */
    private fun recalculateTimeTask() {
        //移除已有的定时任务
        ThreadUtils.cancelMain(runnable)

        // Debug mode resets the delay to 30 each time, so after the decrement below every debug
        // post waits 20 s.
        if (DebugFlags.isDebugMode()) {
            noActionSeconds = 30
        }

        //首页打开屏幕无交互20秒之后只显示广告,之后每次减10秒尝试打开广告
        if (noActionSeconds > 20) {
            noActionSeconds -= 10
        }

        // Reposts with the updated delay, for example 50000 ms on the first call from the initial
        // 60.
        ThreadUtils.postToMainDelayed(runnable, noActionSeconds * 1000L)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestory() {
        // Drops the host and the worker, so the next run builds a fresh worker for the next home
        // screen.
        homeActivity = null
        mAdWorker = null
    }

}
