/*
 * Runs the home page's timed ad and tracks permission results for a single Activity. tryShowAd
 * checks the global ad switches, then a remote config array, the time since install and the time
 * since the last show, and only then loads an AdWorker. The worker shows the ad on load unless
 * pause() has run without a later resume(). lastShowTime is read from preferences in the
 * constructor and written back on each show, so the interval survives restarts.
 */
package com.lorvaria.cleaner.module.home.index.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.EventTracker;
import unnamed.ActionLauncher;
import unnamed.ActivityLauncher;
import unnamed.PageLifecycle;
import unnamed.StringDecoder;
import unnamed.AppStatePrefs;

/**
 * 首页的presenter，负责解耦
 */
public class HomePresenter implements PageLifecycle {

    /**
     * 请求码
     */
    public static final int REQUEST_CODE = 1001;

    /**
     * 页面是否处于暂停状态
     */
    private boolean paused;

    private Activity activity;

    private AdWorker adWorker;

    /**
     * Epoch milliseconds of the last ad shown. It defaults to 0 when nothing is stored, which lets
     * the last-show interval check pass.
     */
    private long lastShowTime;

    public HomePresenter(Activity activity) {
        this.activity = activity;
        lastShowTime = ActionLauncher.getLong(activity,
                StringDecoder.decode(""), 0L);
    }

    /**
     * The AdWorker is created once and then reused, so the id passed on later calls has no effect.
     * Every call still triggers a new load().
     */
    private void loadAd(int redPacketCodeId) {
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(null);

            SceneAdRequest request = new SceneAdRequest(String.valueOf(redPacketCodeId));

            adWorker = new AdWorker(activity, request, params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // An ad that finishes loading while the page is paused is dropped, not shown,
                    // and the timestamp stays the same, so the next tryShowAd can load again.
                    if (!paused) {
                        adWorker.show(activity);

                        lastShowTime = System.currentTimeMillis();
                        ActionLauncher.putLong(activity,
                                StringDecoder.decode(""), lastShowTime);
                    }
                }
            });
        }
        adWorker.load();
    }

    /**
     * 是否跳过广告展示
     */
    private boolean shouldSkipAd() {
        // Returns true when any of the three switches is off; an ad needs all three to be on.
        return !AppStatePrefs.isAdEnabled()
                || !AppStatePrefs.isHomeAdEnabled()
                || !AppStatePrefs.isPopupAdEnabled();
    }

    /**
     * 展示广告的逻辑
     * 1、与安装时间的间隔
     * 2、与上次广告展示时间间隔
     */
    public void tryShowAd() {
        if (shouldSkipAd()) {
            return;
        }

        // Config indices as used below: [0] is the id for the ad request, [1] the minimum seconds
        // since the last show, and [2] the minimum seconds since install. For example, [id, 600,
        // 86400] allows an ad only one day after install and ten minutes after the previous ad.
        int[] time = CommonSettingConfig.getInstance().getHomeAdConfig();
        if (time == null) {
            return;
        }

        //与安装时间间隔
        if ((time[2] * 1000) > (System.currentTimeMillis() - AppStatePrefs.getInstallTime())) {
            return;
        }

        //与上次广告展示时间间隔
        if ((time[1] * 1000) > (System.currentTimeMillis() - lastShowTime)) {
            return;
        }

        loadAd(time[0]);
    }

    public void reset() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only REQUEST_CODE results are tracked. One event fires on every return, and a second one
        // fires only when ActivityLauncher.isGranted reports true.
        if (requestCode == REQUEST_CODE) {
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            if (ActivityLauncher.isGranted(activity)) {
                EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void destroy() {
        // Drops the Activity reference and destroys the worker. Nulling the worker means a later
        // loadAd would have to build a new one.
        activity = null;
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }
}
