package com.obraren.sceneadsdk.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.AdConfigManager;
import unnamed.AdConfigManager2;
import unnamed.AdLoaderDispatcher;
import unnamed.AdShowHandlerBase;
import unnamed.AdStratifyGroup;
import unnamed.ConfigCache;
import unnamed.PositionConfigCallback;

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
    /** the loader groups of the placement's config, built by the dispatcher */
    private AdStratifyGroup chain;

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
     * Asks for the request's ad: the placement's config (its product id mapped to a position id by the
     * global config) is fetched, and the dispatcher builds its loader groups, which then load. Without a
     * placement, its config or a loader for it, the listener hears why.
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
        if (TextUtils.isEmpty(productId)) {
            notifyFailed("ad request without a placement id");
            return;
        }
        final String positionId = AdConfigManager.getInstance().mapProductId(productId);
        final long startRequestConfigTime = System.currentTimeMillis();
        AdConfigManager2.getInstance(context).loadPositionConfig(positionId, null, new PositionConfigCallback() {
            @Override
            public void onSuccess(PositionConfigBean positionConfig) {
                ConfigCache.savePositionConfig(positionId, positionConfig);
                startChain(positionConfig, positionId, startRequestConfigTime);
            }

            @Override
            public void onFail(int code, String message) {
                // 请求失败时使用上次保存的广告位配置
                PositionConfigBean saved = ConfigCache.getPositionConfig(positionId);
                if (saved == null) {
                    notifyFailed("no ad config for placement " + positionId + ": " + message);
                } else {
                    startChain(saved, positionId, startRequestConfigTime);
                }
            }
        });
    }

    private void startChain(PositionConfigBean positionConfig, String positionId, long startRequestConfigTime) {
        if (destroyed) {
            return;
        }
        chain = positionConfig == null ? null : AdLoaderDispatcher.buildStratifyChain(UUID.randomUUID().toString(),
                isCacheMode(), context, this, null, positionConfig, new ChainListener(), params, request,
                startRequestConfigTime);
        if (chain == null) {
            notifyFailed("no ad loader for placement " + positionId);
            return;
        }
        chain.onStart();
    }

    private void notifyLoaded() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (!destroyed && listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    private void notifyFailed(final String reason) {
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

    /**
     * Shows the loaded ad (the winner of the loader groups) in the activity; with none loaded the
     * listener hears that the show failed.
     */
    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        if (adInfo == null || chain == null || activity == null || activity.isFinishing()) {
            if (listener != null) {
                listener.onAdShowFailed();
            }
            return;
        }
        chain.show2(activity, 0);
    }

    public void destroy() {
        destroyed = true;
        adInfo = null;
        if (chain != null) {
            chain.destroy();
            chain = null;
        }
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

    /**
     * The loader groups' listener: the load's outcome becomes the worker's, the shown ad's events go
     * to the page's listener.
     */
    private class ChainListener implements IAdListener2 {

        @Override
        public void onAdLoaded() {
            AdLoader winner = null;
            for (AdStratifyGroup group = chain; group != null && winner == null; group = group.getNextGroup()) {
                AdShowHandlerBase layer = group instanceof AdShowHandlerBase ? (AdShowHandlerBase) group : null;
                winner = layer != null && layer.group != null ? layer.group.getWinner() : group.getWinner();
            }
            adInfo = winner == null ? null : winner.getStatisticsAdBean();
            notifyLoaded();
        }

        @Override
        public void onAdFailed(String msg) {
            notifyFailed(msg);
        }

        @Override
        public void onAdShowed() {
            if (listener != null) {
                listener.onAdShowed();
            }
        }

        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdShowFailed() {
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                onAdShowFailed();
            }
        }

        @Override
        public void onVideoFinish() {
            if (listener != null) {
                listener.onVideoFinish();
            }
        }

        @Override
        public void onRewardFinish() {
            if (listener != null) {
                listener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            if (listener != null) {
                listener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }
    }
}
