package com.lorvaria.cleaner.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * 单个广告位的激励视频广告：提前加载，页面请求时展示。
 */
public class VideoAdWorker {

    private final Activity activity;
    private final String positionId;
    private AdWorker adWorker;
    private IAdListener adListener;

    public VideoAdWorker(Activity activity, String positionId) {
        this.activity = activity;
        this.positionId = positionId;
    }

    public void setAdListener(IAdListener listener) {
        this.adListener = listener;
        if (adWorker != null) {
            adWorker.setAdListener(listener);
        }
    }

    public void loadAd() {
        worker().load();
    }

    /** 在需要之前预先加载广告。 */
    public void preload() {
        loadAd();
    }

    /**
     * 展示已加载的广告；没有已加载的广告时，通知监听器展示失败。
     */
    public void show(Activity activity) {
        worker().show(activity);
    }

    public void destroy() {
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
    }

    private AdWorker worker() {
        if (adWorker == null) {
            adWorker = new AdWorker(activity, new SceneAdRequest(positionId), new AdWorkerParams(), adListener);
        }
        return adWorker;
    }
}
