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
import unnamed.AdConfigApi;
import unnamed.AdLoaderDispatcher;
import unnamed.AdShowHandlerBase;
import unnamed.AdStratifyGroup;
import unnamed.ConfigCache;
import unnamed.PositionConfigCallback;

/**
 * 为页面加载并展示一次请求的广告：页面接入广告 SDK 的入口。它保存
 * 请求的模式（普通、填充缓存）、缓存 key、按广告位的计数器以及加载器组的
 * 调试信息，并在主线程上把每个结果通知给页面的监听器。
 */
public class AdWorker {

    private static final String CACHE_KEY_NORMAL = "normal_";
    private static final String CACHE_KEY_HIGH_ECPM_POOL = "high_ecpm_pool_";

    /** worker 的模式：页面的 worker 以普通模式加载 */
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
    /** 已加载广告自身的信息；未加载广告时为 null */
    private Object adInfo;
    /** 调度器按广告位配置建出的加载器分层 */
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
     * 请求该次请求的广告：取广告位的配置（产品id 经全局配置映射为广告位id），由调度器按配置
     * 建出加载器分层，各层开始加载。没有广告位、它的配置或可用的加载器时，通知监听器原因。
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
        AdConfigApi.getInstance(context).loadPositionConfig(positionId, null, new PositionConfigCallback() {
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
     * 在 activity 中展示已加载的广告（加载器分层的胜者）；没有已加载的广告时，通知监听器展示失败。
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

    // ---- 模式和缓存 key ----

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

    /** 请求的产品id 由全局配置映射到另一个广告位（虚拟广告位）时为真 */
    public boolean isLoadVAdPosIdHostRequest() {
        return AdConfigManager.getInstance().hasPosMapping(getAdProductId());
    }

    /** 缓存中已有的最低 ecpm；未知时为 null（页面的 worker 没有缓存任何广告） */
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

    // ---- 加载器组的计数器和调试信息 ----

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
     * 加载器分层的监听器：加载结果记为本 worker 的结果，展示后的事件交给页面的监听器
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
