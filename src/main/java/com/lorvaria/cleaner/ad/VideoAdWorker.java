package com.lorvaria.cleaner.ad;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * A rewarded video ad of one placement: loaded ahead, shown when the page asks.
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

    /** Loads the ad before it is needed. */
    public void preload() {
        loadAd();
    }

    /**
     * Shows the loaded ad; with none loaded the listener hears that the show failed.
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
