package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads and shows the ad of one request for a page: the page's entry to the ad SDK. It keeps the
 * request's mode (normal, cache filling), its cache keys, per-placement counters and debug lines
 * for the loader groups, and reports every outcome to the page's listener on the main thread.
 */
public class AdWorker {

    private static final String CACHE_KEY_NORMAL = "normal_";
    private static final String CACHE_KEY_HIGH_ECPM_POOL = "high_ecpm_pool_";

    /** the worker's modes: a page's worker loads in the normal mode */
    private static final int MODE_NORMAL = 0;
    private static final int MODE_FILL_HIGH_ECPM = 1;
    private static final int MODE_FILL_HIGH_ECPM_POOL = 2;
    private static final int MODE_FILL_VAD_POS_ID_CACHE = 3;
    private static final int MODE_VAD_POS_ID_REQUEST = 4;
    private static final int MODE_PUSH_CACHE = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;

    private final int mode = MODE_NORMAL;

    private boolean loading;
    private boolean destroyed;
    /** what the loaded ad says of itself; null while no ad is loaded */
    private Object adInfo;

    private final Map<String, Integer> unitRequestNums = new HashMap<>();
    private final Map<String, Integer> loadedSuccessCounts = new HashMap<>();
    private final StringBuilder debugMessage = new StringBuilder();

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    private String getAdProductId() {
        return request == null ? null : request.getAdProductId();
    }

    /**
     * Asks for the request's ad. The placement comes from the request; without one (or without the
     * server's config of it) no loader can serve, and the listener hears why.
     */
    public void load() {
        if (destroyed || loading) {
            return;
        }
        if (adInfo != null) {
            notifyLoaded();
            return;
        }
        loading = true;
        String productId = getAdProductId();
        final String reason;
        if (TextUtils.isEmpty(productId)) {
            reason = "ad request without a placement id";
        } else {
            reason = "no ad config for placement " + productId;
        }
        appendDebugMessage(reason);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (!destroyed && listener != null) {
                    listener.onAdFailed(reason);
                }
            }
        });
    }

    private void notifyLoaded() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * Shows the loaded ad in the activity; with none loaded the listener hears that the show failed.
     */
    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        if (adInfo == null || activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    public void destroy() {
        destroyed = true;
        adInfo = null;
        listener = null;
        context = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public Object getAdInfo() {
        return adInfo;
    }

    // ---- modes and cache keys ----

    public boolean isNormalMode() {
        return mode == MODE_NORMAL;
    }

    public boolean isCacheMode() {
        return mode == MODE_FILL_HIGH_ECPM || mode == MODE_FILL_HIGH_ECPM_POOL || mode == MODE_FILL_VAD_POS_ID_CACHE
                || mode == MODE_PUSH_CACHE;
    }

    public boolean isPushCacheMode() {
        return mode == MODE_PUSH_CACHE;
    }

    public boolean isFillHighEcpmMode() {
        return mode == MODE_FILL_HIGH_ECPM;
    }

    public boolean isFillHighEcpmPoolMode() {
        return mode == MODE_FILL_HIGH_ECPM_POOL;
    }

    public boolean isFillVAdPosIdCacheMode() {
        return mode == MODE_FILL_VAD_POS_ID_CACHE;
    }

    public boolean isVAdPosIdRequestMode() {
        return mode == MODE_VAD_POS_ID_REQUEST;
    }

    public boolean isLoadVAdPosIdHostRequest() {
        return false;
    }

    /** the lowest ecpm already in the cache; null when unknown (nothing cached by a page's worker) */
    public Double getLowestEcmp() {
        return null;
    }

    public String getNormalCacheKey() {
        return CACHE_KEY_NORMAL + getAdProductId();
    }

    public String getHighEcpmPoolCacheKey() {
        return CACHE_KEY_HIGH_ECPM_POOL + getAdProductId();
    }

    public String getCacheKey() {
        return isFillHighEcpmPoolMode() ? getHighEcpmPoolCacheKey() : getNormalCacheKey();
    }

    // ---- counters and debug lines of the loader groups ----

    public void addUnitRequestNum(String placementKey) {
        increment(unitRequestNums, placementKey);
    }

    public void uploadAdUnitRequestEvent(String placementKey) {
        appendDebugMessage("unit request " + placementKey + " #" + count(unitRequestNums, placementKey));
    }

    public void addAdLoadedSuccessCount(String placementKey) {
        increment(loadedSuccessCounts, placementKey);
    }

    public synchronized void appendDebugMessage(String message) {
        debugMessage.append(message).append('\n');
    }

    private static synchronized void increment(Map<String, Integer> counts, String key) {
        Integer old = counts.get(key);
        counts.put(key, old == null ? 1 : old + 1);
    }

    private static synchronized int count(Map<String, Integer> counts, String key) {
        Integer value = counts.get(key);
        return value == null ? 0 : value;
    }
}
