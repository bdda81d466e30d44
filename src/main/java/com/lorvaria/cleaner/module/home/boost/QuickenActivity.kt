/*
 * Shows the apps about to be boosted, plays a scanning animation over them, and sends the user's
 * selection on to BoostActivity. onCreate connects the QuickenModel app list to the adapter and to
 * a timed ticker that names each app in turn. It then schedules an automatic press of the boost
 * button two seconds later. The boost button, the toolbar back arrow and a ScanEvent from EventBus
 * can each end in gotoBoostActivity, which starts BoostActivity and finishes this screen. An
 * interstitial ad helper reruns the delayed auto-press once its ad closes or fails.
 */
package com.lorvaria.cleaner.module.home.boost

import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.RoutePaths
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.base.view.SuperCommonActionbar
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.adapter.QuickenAdapter
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.view.RippleButtonView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActionLauncher
import unnamed.AppStatePrefs
import unnamed.AppPrefs
import unnamed.EventTracker
import unnamed.LaunchHelper
import unnamed.MainThreadExecutor
import unnamed.RouteNavigator
import unnamed.ScanEvent
import unnamed.SettingsSdk
import unnamed.StringDecoder
import unnamed.ThreadUtils

@Route(path = RoutePaths.quickenActivityRoute)
class QuickenActivity : BaseActivity() {

    /**
     * Subscription of the scanning ticker, disposed in onDestroy so ticks stop touching views
     * after the screen is gone; each new ticker overwrites it.
     */
    private var mDisposable: Disposable? = null

    /**
     * Built lazily by showScreenAd and reused until onStop destroys it and clears the field, so
     * the next call builds a fresh worker.
     */
    private var mAdWorker: AdWorker? = null

    private lateinit var mQuickModel: QuickenModel

    private lateinit var mAdapter: QuickenAdapter

    /**
     * Source page for analytics. It stays empty until assigned later in onCreate, which is before
     * any click handler reading it can run.
     */
    private var mFromPage = ""

    private lateinit var mAnimationController: LayoutAnimationController

    /**
     * When false, both the system back button and the toolbar back arrow do nothing.
     */
    @JvmField
    @Autowired(name = "canBack")
    var canBack = true

    override fun onBackPressed() {
        if (canBack) {
            super.onBackPressed()
        }
    }

    @SuppressLint("", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RouteNavigator.getInstance().inject(this)
        setContentView(R.layout.activity_quicken)
        // Registered here and unregistered in onDestroy; the two must stay paired or EventBus
        // keeps a reference to a destroyed activity.
        EventBus.getDefault().register(this)
        mQuickModel = ViewModelProvider(this).get(QuickenModel::class.java)
        if (AppPrefs.isFirstLaunch()) {
            EventTracker.track(StringDecoder.decode(""))
        }
        // Reacts only to a non-empty list while the Lottie animation is idle, so a repeat emission
        // during a running scan neither restarts the ticker nor reloads the adapter.
        mQuickModel.getAppList().observe(this) { list ->
            if (list.isNotEmpty()
                && !findViewById<LottieAnimationView>(R.id.lavQuick).isAnimating()
            ) {
                findViewById<TextView>(R.id.tvCount).text = list.size.toString()
                findViewById<LottieAnimationView>(R.id.lavQuick).playAnimation()
                findViewById<RippleButtonView>(R.id.tvQuicken).startBreathAndRipple()
                // Emits 0, 1, 2, ... every 300 ms, and take stops after list.size values, so each
                // value is a valid index into list. For 3 apps, items 0, 1 and 2 are named at
                // about 300, 600 and 900 ms, then onComplete hides the scanning views.
                Observable.interval(300, TimeUnit.MILLISECONDS)
                    .take(list.size.toLong())
                    .map { it }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            mDisposable = d
                        }

                        override fun onNext(t: Long) {
                            showScanning(t)
                        }

                        // Error and completion tear down the scanning UI the same way, leaving the
                        // list visible in both cases.
                        override fun onError(e: Throwable) {
                            findViewById<LottieAnimationView>(R.id.lavQuick).cancelAnimation()
                            findViewById<LottieAnimationView>(R.id.lavQuick).visibility = View.GONE
                            findViewById<TextView>(R.id.tvScaning).visibility = View.GONE
                        }

                        override fun onComplete() {
                            findViewById<LottieAnimationView>(R.id.lavQuick).cancelAnimation()
                            findViewById<LottieAnimationView>(R.id.lavQuick).visibility = View.GONE
                            findViewById<TextView>(R.id.tvScaning).visibility = View.GONE
                        }

                        private fun showScanning(index: Long) {
                            findViewById<TextView>(R.id.tvScaning).text =
                                StringDecoder.decode("") + list[index.toInt()].appName
                        }
                    })

                // The slide-in layout animation is installed before updateData and scheduled after
                // it, so the new rows animate in.
                mAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_slide_right)
                (findViewById<RecyclerView>(R.id.recyclerView)).layoutAnimation = mAnimationController
                mAdapter.updateData(list)
                findViewById<RecyclerView>(R.id.recyclerView).scheduleLayoutAnimation()
            }
        }
        mAdapter = QuickenAdapter()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // tvCount first shows the full list size, then is recomputed from the selected flags on
        // every selection change.
        mAdapter.setOnSelectChange { list ->
            var count = 0
            list.forEach {
                if (it.isSelected()) {
                    count++
                }
            }
            findViewById<TextView>(R.id.tvCount).text = count.toString()
        }

        findViewById<TextView>(R.id.tvDesc).text = StringDecoder.decode("")

        // The click is tracked even when canBack is false and navigation is skipped; when allowed,
        // BoostActivity receives an empty list.
        findViewById<SuperCommonActionbar>(R.id.toolbar).setOnBackClickListener {
            if (canBack) {
                gotoBoostActivity(ArrayList())
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Only selected items are forwarded. With nothing selected, the press just records the
        // event and stays on this screen. autoQuicken fires this same handler.
        findViewById<RippleButtonView>(R.id.tvQuicken).setOnClickListener {
            val data = mAdapter.getData()
            val list = ArrayList<BoostAppInfo>()
            data?.forEach {
                if (it.isSelected()) {
                    list.add(it)
                }
            }
            if (list.isNotEmpty()) {
                gotoBoostActivity(list)
            }
            EventTracker.trackPage(StringDecoder.decode(""), "", mFromPage)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mFromPage = ActionLauncher.getSourcePage(applicationContext, StringDecoder.decode(""))
        autoQuicken()
        EventTracker.trackPage(StringDecoder.decode(""), "", mFromPage)
    }

    /**
     * Waits 2000 ms, then presses the boost button as if the user had. The guard skips the press
     * if the activity began finishing or was destroyed in the meantime.
     */
    private fun autoQuicken() {
        ThreadUtils.runOnUiThread {
            MainThreadExecutor.postDelayed({
                if (isFinishing || isDestroyed) return@postDelayed
                findViewById<RippleButtonView>(R.id.tvQuicken).performClick()
                EventTracker.track(StringDecoder.decode(""))
            }, 2000)
        }
    }

    /**
     * finish removes this screen, so going back from BoostActivity does not return here.
     */
    private fun gotoBoostActivity(list: ArrayList<BoostAppInfo>) {
        val intent = Intent(this@QuickenActivity, BoostActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), list)
        startActivity(intent)
        finish()
    }

    /**
     * 展示插屏广告
     */
    private fun showScreenAd() {
        // Returns unless the SDK mode equals one of three fixed values, or when the activity is
        // destroyed or the ad-shown flag is already set.
        if (SettingsSdk.getInstance().getMode() != StringDecoder.decode("") &&
            SettingsSdk.getInstance().getMode() != StringDecoder.decode("") &&
            SettingsSdk.getInstance().getMode() != StringDecoder.decode("")
        ) {
            return
        }
        if (AppStatePrefs.isDestroyed(this) || AppPrefs.isAdShown()) {
            return
        }
        AppPrefs.setAdShown(false)
        // Each of the three failure or close callbacks below reruns autoQuicken, so the boost
        // auto-press follows the ad.
        if (mAdWorker == null) {
            val adWorkerParams = AdWorkerParams().apply {
                bannerContainer = null
            }
            mAdWorker = AdWorker(
                this,
                SceneAdRequest(StringDecoder.decode("")),
                adWorkerParams,
                object : SimpleAdListener() {
                    override fun onAdLoaded() {
                        mAdWorker?.show(this@QuickenActivity)
                    }

                    override fun onAdFailed(msg: String) {
                        super.onAdFailed(msg)
                        autoQuicken()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        autoQuicken()
                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                        super.onAdShowFailed(errorInfo)
                        autoQuicken()
                    }
                })
        }
        mAdWorker?.load()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
        mDisposable = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Any ScanEvent calls LaunchHelper.launch and then moves to
     * BoostActivity with an empty list, without checking the selection or canBack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ScanEvent) {
        LaunchHelper.launch(this, StringDecoder.decode(""))
        gotoBoostActivity(ArrayList())
    }

    override fun onStop() {
        super.onStop()
        mAdWorker?.destroy()
        mAdWorker = null
    }
}
