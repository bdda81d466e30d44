/*
 * Shows an ad in a container when the user presses back, and holds the real back action until the
 * ad is closed, finishes or fails. The constructor hides the container and, when a config exists,
 * creates the AdWorker and starts a load. handleBackPressed stores the callback, and showOrDeferAd
 * either reveals the container (loading first if it is empty) or lets back pass straight away when
 * the last show was too recent. The listener's close, finish and failure events run the stored
 * callback, clear the container, start a new load and then drop the callback so it does not run a
 * second time. While the container is visible, further back presses are ignored.
 */
package com.lorvaria.cleaner.ad.backad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorvaria.cleaner.module.home.index.bean.Type10ConfigBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import unnamed.AppStatePrefs;
import unnamed.BackPressHandler;
import unnamed.StringDecoder;

public class BackAdOnBackPressed implements BackPressHandler {

    private static final long MIN_LOAD_INTERVAL_MS = 2 * 60 * 1000;

    private static final long AD_INTERVAL_MS = 30 * 60 * 1000; // 30分钟
    private static final long CLOSE_INTERVAL_MS = 30 * 60 * 1000;
    private static final long SHOW_INTERVAL_MS = 30 * 60 * 1000;

    private static final long CHECK_DELAY_MS = 2000;

    /**
     * Passed to the AdWorker, and used again when showOrDeferAd has to create the worker later.
     */
    private final Activity activity;

    // 广告container
    private ViewGroup adContainer;

    // 广告展示worker
    private AdWorker adWorker;

    private long lastAdTime;

    // 是否已有广告
    private boolean hasAdContent;

    // 返回按钮回调
    private BackPressHandler.Callback backPressCallback;

    // 广告配置
    private Type10ConfigBean config;


    /**
     * The container must be non-null because it is hidden at once; starting invisible also keeps
     * handleBackPressed from returning early. With no config, no worker is made here and
     * showOrDeferAd creates it later.
     */
    public BackAdOnBackPressed(@NonNull Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
        adContainer.setVisibility(View.INVISIBLE);

        config = CommonSettingConfig.getInstance().getType10Config();
        if (config != null) {
            loadAd(activity, adContainer);
        }
    }

    /**
     * 加载广告，做初始化操作
     */
    private void loadAd(@NonNull Activity activity, ViewGroup adContainer) {
        // The null check means only one AdWorker is ever created; later calls do nothing.
        if (adWorker == null && activity != null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);

            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            adWorker = new AdWorker(activity, adRequest, params, new SimpleAdListener() {
                // show renders into the banner container. hasAdContent becomes true only if the
                // container really gained child views, so an empty fill leaves it false and the
                // next qualifying back press starts a new load.
                @Override
                public void onAdLoaded() {
                    // 广告加载成功时，调用show函数渲染
                    adWorker.show(activity);
                    // 通过adContainer的childCount来判断是否填充广告
                    if (adContainer.getChildCount() > 0) {
                        hasAdContent = true;
                    }
                }

                @Override
                public void onAdFailed(String reason) {
                    // The null check means these events release back only when a press is waiting;
                    // a failure during the constructor's first load does nothing.
                    if (backPressCallback != null) {
                        backPressCallback.onBackPressed();
                        reloadAdFor(BackAdOnBackPressed.this);
                        // Cleared after the reload so that a later listener event cannot repeat
                        // the back action.
                        backPressCallback = null;
                    }
                }

                @Override
                public void onAdShowFailed() {
                    if (backPressCallback != null) {
                        backPressCallback.onBackPressed();
                        reloadAdFor(BackAdOnBackPressed.this);
                        backPressCallback = null;
                    }
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // 广告关闭后放行返回，并重新请求广告
                    if (backPressCallback != null) {
                        backPressCallback.onBackPressed();
                        reloadAdFor(BackAdOnBackPressed.this);
                        backPressCallback = null;
                    }
                }

                @Override
                public void onVideoFinish() {
                    // A finished video is handled the same way as a closed ad.
                    super.onVideoFinish();
                    if (backPressCallback != null) {
                        backPressCallback.onBackPressed();
                        reloadAdFor(BackAdOnBackPressed.this);
                        backPressCallback = null;
                    }
                }
            });
            // Loading is asynchronous; the outcome arrives through the listener above.
            adWorker.load();
        }
    }

    /**
     * 清除并重新请求广告
     */
    private void clearAndReloadAd() {
        // 清除广告
        adContainer.removeAllViews();

        // Hiding the container lets handleBackPressed act on the next press again. The caller must
        // have an adWorker already, which holds for the listener events that call this.
        adContainer.setVisibility(View.INVISIBLE);
        // 重置是否有广告的标志
        hasAdContent = false;

        // 加载新广告
        adWorker.load();
    }

    /**
     * The wait is adDuration * 1000 ms. For example, adDuration 60 gives 60000 ms, so a press 50 s
     * after the last show lets back pass at once, while a press 70 s after it reveals the
     * container.
     */
    private void showOrDeferAd(long show_time_minute) {
        long backTime = AppStatePrefs.getLastBackAdShowTime();
        long currentTime = System.currentTimeMillis();
        if (currentTime - backTime > show_time_minute * 1000) {
            // Both branches make the container visible. With no content yet, a load starts and
            // onAdLoaded renders into the container that is already showing.
            if (hasAdContent) {
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.VISIBLE);
                // adWorker is still null when the constructor found no config.
                if (adWorker == null) {
                    loadAd(activity, adContainer);
                } else {
                    adWorker.load();
                }
            }
            // The time is saved when the container is revealed, not when the ad renders, so a
            // failed load also starts the wait.
            AppStatePrefs.saveBackAdShowTime();
        } else {
            // 当前不符合展示广告规则，直接放行返回
            if (backPressCallback != null) {
                backPressCallback.onBackPressed();
            }
        }
    }

    @Override
    public void handleBackPressed(BackPressHandler.Callback callback) {
        // A visible container means an ad is showing or loading, so the press is swallowed and
        // back is released later by a listener event.
        if (adContainer.getVisibility() == View.VISIBLE){
            return;
        }

        backPressCallback = callback;

        // The config is read again on every press so that current settings apply; without a
        // config, back goes through unchanged.
        config = CommonSettingConfig.getInstance().getType10Config();
        if (config == null) {
            callback.onBackPressed();
            return;
        }

        if (config.priorityAd) {
            showOrDeferAd(config.adDuration);
        } else {
            showOrDeferAd(config.adDuration);
        }
    }


    /**
     * 释放资源
     */
    @Override
    public void destroy() {
        if (adContainer != null) {
            adWorker.destroy();

            // Dropping the callback stops SDK events that arrive later from triggering back.
            backPressCallback = null;
        }

        lastAdTime = 0;
    }

    /**
     * 清除并重新请求广告
     */
    public static void reloadAdFor(BackAdOnBackPressed handler) {
        // Static entry used by the listener callbacks to reach the private reload.
        handler.clearAndReloadAd();
    }

    /**
     * 获取 {@link #adWorker} 字段值
     */
    public static AdWorker getAdWorker(BackAdOnBackPressed handler) {
        return handler.adWorker;
    }


    /**
     * 修改 {@link #hasAdContent} 值
     */
    public static boolean setHasAdContent(BackAdOnBackPressed handler, boolean hasAdContent) {
        handler.hasAdContent = hasAdContent;
        // Returns the value it just stored, so the call can be used as an expression.
        return hasAdContent;
    }

    /**
     * 获取 {@link #backPressCallback} 字段值
     */
    public static BackPressHandler.Callback getBackPressCallback(BackAdOnBackPressed handler) {
        return handler.backPressCallback;
    }

    /**
     * 修改 {@link #backPressCallback} 值
     */
    public static BackPressHandler.Callback setBackPressCallback(BackAdOnBackPressed handler, BackPressHandler.Callback backPressCallback) {
        handler.backPressCallback = backPressCallback;
        return backPressCallback;
    }

}
