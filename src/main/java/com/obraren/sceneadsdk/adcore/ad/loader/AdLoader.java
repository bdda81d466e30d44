package com.obraren.sceneadsdk.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.ad.view.style.IInteractionAdRender;
import com.obraren.sceneadsdk.adcore.ad.view.style.INativeAdRender;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

import unnamed.AdStatistics;
import unnamed.AdStatisticsReporter;
import unnamed.AdStratifyGroup;
import unnamed.EcpmStatistics;

/**
 * 一个广告源的一个广告位的加载器。
 *
 * <p>子类在 {@link #loadAfterInit()} 里向广告平台请求广告：成功时调用 {@code adListener.onAdLoaded()}，
 * 失败时调用 {@link #loadNext()} 与 {@link #loadFailStat(String)}；在 {@link #doShow(Activity)} 里展示。
 * 加载结果交给所在的分层（{@link AdStratifyGroup}）决定胜者，展示、点击、关闭等回调经统计后转给请求方。</p>
 */
public abstract class AdLoader {

    /** 实时竞价（S2S）的广告源 */
    public static final int PROPERTY_BIDDING = 5;

    /** 加载超时时间 */
    private static final long LOAD_TIMEOUT_MS = 30 * 1000L;

    public final String AD_LOG_TAG;

    protected Context context;
    protected final Application application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;

    /** 广告源的广告位id */
    public final String positionId;
    /** 请求方的广告位id */
    public final String sceneAdId;
    /** 广告类型 */
    public final int adType;
    /** 广告源属性，{@link #PROPERTY_BIDDING} 为实时竞价 */
    public final int property;

    /** 交给广告平台回调的监听：统计后转给请求方或所在分层 */
    public final IAdListener adListener;
    /** 请求方的监听 */
    private IAdListener sourceListener;
    protected AdWorkerParams params;
    protected final StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();

    /** 已有加载结果 */
    public volatile boolean mHasLoadResult;
    /** 加载成功 */
    public volatile boolean loadSucceed;
    /** 加载超时，之后的平台回调不再算数 */
    public volatile boolean isTimeOut;
    /** 实时竞价请求失败 */
    public boolean biddingS2SFailed;

    /** 广告源本次给出的 ecpm */
    public Double curADSourceEcpmPrice;
    /** 配置的第三方 ecpm */
    public Double thirdEcpm;
    /** 广告样式 */
    public int adStyle;
    /** 信息流广告数据，自渲染的广告源加载成功后填写 */
    public NativeAd<?> nativeAdData;

    private AdLoader nextLoader;
    private AdLoader preLoader;
    private AdStratifyGroup parentGroup;
    private int currentIndex;
    private boolean parentHasProcess;

    private SceneAdRequest sceneAdRequest;
    private long requestConfigTime;
    private AdWorker targetWorker;
    private String sessionId;
    private boolean needRecordShowCount;

    private boolean isCache;
    private long cacheTime;
    /** 缓存过期时间（分钟） */
    private int cacheExpireTime;
    private int cacheQuoteCount;
    private boolean vadPosIdRequest;
    private boolean highEcpmPoolCache;
    private boolean hasTransferShow;

    private boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onLoadTimeout();
        }
    };

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.application = context != null && context.getApplicationContext() instanceof Application
                ? (Application) context.getApplicationContext() : SceneAdSdk.getApplication();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.positionId = positionConfigItem == null ? null : positionConfigItem.getAdId();
        this.adType = positionConfigItem == null ? -1 : positionConfigItem.getAdType();
        this.property = positionConfigItem == null ? 0 : positionConfigItem.getProperty();
        this.thirdEcpm = positionConfigItem == null ? null : positionConfigItem.getThirdEcpm();
        this.sceneAdId = sceneAdId;
        this.sourceListener = listener;
        this.params = params;
        this.adListener = new LoaderListener();
        this.AD_LOG_TAG = "AdLoader_" + (source == null ? "" : source.getSourceType()) + "_" + positionId;

        mStatisticsAdBean.setPositionId(positionId);
        mStatisticsAdBean.setPlacementId(positionId);
        mStatisticsAdBean.setAdPosId(sceneAdId);
        mStatisticsAdBean.setSourceId(source == null ? null : source.getSourceType());
        mStatisticsAdBean.setAdType(adType);
        if (positionConfigItem != null) {
            mStatisticsAdBean.setAdPositionType(positionConfigItem.getAdPositionType());
            mStatisticsAdBean.setPriority(positionConfigItem.getPriorityS());
            mStatisticsAdBean.setWeight(positionConfigItem.getWeightL());
            if (thirdEcpm != null) {
                mStatisticsAdBean.setAdEcpm(thirdEcpm);
            }
        }
    }

    // ---------------------------------------------------------------- 子类实现

    /**
     * 广告源初始化后，向广告平台请求广告
     */
    public abstract void loadAfterInit();

    /**
     * 展示已加载的广告
     */
    public abstract void doShow(Activity activity);

    // ---------------------------------------------------------------- 加载

    /**
     * 开始加载：必要时先初始化广告源，记录请求并设置超时
     */
    public void load() {
        if (destroyed) {
            return;
        }
        mHasLoadResult = false;
        loadSucceed = false;
        isTimeOut = false;
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        AdStatistics.getInstance().recordLoad(this);
        AdStatisticsReporter.reportAdRequest(mStatisticsAdBean, 0);
        if (source != null && !source.isReady()) {
            source.init(application, SceneAdSdk.getParams());
        }
        handler.postDelayed(timeoutRunnable, LOAD_TIMEOUT_MS);
        LogUtils.logi(AD_LOG_TAG, "load " + positionId + (requestConfigTime > 0
                ? ", " + (System.currentTimeMillis() - requestConfigTime) + "ms after config request" : ""));
        try {
            loadAfterInit();
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
            loadFailStat(e.getClass().getName() + ": " + e.getMessage());
            loadNext();
        }
    }

    private void onLoadTimeout() {
        if (mHasLoadResult) {
            return;
        }
        isTimeOut = true;
        loadFailStat("load timeout");
        loadNext();
    }

    private void onLoadSuccess() {
        if (mHasLoadResult || destroyed) {
            return;
        }
        handler.removeCallbacks(timeoutRunnable);
        loadSucceed = true;
        mHasLoadResult = true;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        try {
            setAdvertisersEvent();
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
        }
        AdStatisticsReporter.reportAdRequestResult(mStatisticsAdBean, 200, "");
        LogUtils.logi(AD_LOG_TAG, "loaded " + positionId);
        if (parentGroup != null) {
            parentGroup.loadAsync(this);
        } else if (sourceListener != null) {
            sourceListener.onAdLoaded();
        }
    }

    /**
     * 本加载器加载失败，交给所在分层继续（没有分层时直接告诉请求方）
     */
    public void loadNext() {
        if (mHasLoadResult || destroyed) {
            return;
        }
        handler.removeCallbacks(timeoutRunnable);
        loadSucceed = false;
        mHasLoadResult = true;
        if (mStatisticsAdBean.getFinishRequestTime() <= 0) {
            mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        }
        if (parentGroup != null) {
            parentGroup.loadAsync(this);
        } else if (sourceListener != null) {
            sourceListener.onAdFailed("ad load failed: " + positionId);
        }
    }

    /**
     * 上报加载失败
     */
    public void loadFailStat(String msg) {
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        AdStatisticsReporter.reportAdRequestResult(mStatisticsAdBean, 500, msg);
        onLoadAdFailed(msg);
    }

    /**
     * 加载失败时的处理，默认记日志
     */
    public void onLoadAdFailed(String errorMsg) {
        LogUtils.loge(AD_LOG_TAG, "load failed " + positionId + ": " + errorMsg);
    }

    // ---------------------------------------------------------------- 展示

    /**
     * 把（可能来自缓存的）加载器绑定到本次展示的请求方
     */
    public AdLoader toEntity(Context context, AdWorker worker, AdWorkerParams workerParams, IAdListener listener) {
        if (context != null) {
            this.context = context;
        }
        this.targetWorker = worker;
        this.params = workerParams;
        this.sourceListener = listener;
        return this;
    }

    /**
     * 展示广告
     *
     * @param showType 展示方式，记入统计
     */
    public void show(Activity activity, int showType) {
        if (destroyed || !loadSucceed) {
            showFailStat("ad not loaded");
            notifyShowFailed("ad not loaded");
            return;
        }
        hasTransferShow = true;
        mStatisticsAdBean.setImpressionType(showType);
        try {
            doShow(activity);
        } catch (Throwable e) {
            LogUtils.loge(AD_LOG_TAG, e);
            showFailStat(e.getClass().getName() + ": " + e.getMessage());
            notifyShowFailed(e.getMessage());
        }
    }

    /**
     * 把渲染好的广告 View 放进页面的容器（先从原来的父 View 中移出）
     */
    protected static void putInContainer(ViewGroup adView, ViewGroup container) {
        if (adView.getParent() instanceof ViewGroup && adView.getParent() != container) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (adView.getParent() == null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }

    /**
     * 本加载器无法展示，交给链上下一个加载成功的加载器
     */
    public void showNext(Activity activity) {
        AdLoader next = nextLoader == null ? null : nextLoader.getSucceedLoader();
        if (next != null) {
            next.toEntity(context, targetWorker, params, sourceListener);
            next.show(activity, mStatisticsAdBean.getImpressionType());
        } else {
            showFailStat("no ad to show");
            notifyShowFailed("no ad to show");
        }
    }

    /**
     * 上报展示失败
     */
    public void showFailStat(String msg) {
        AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, 500, msg);
    }

    private void notifyShowFailed(String msg) {
        IAdListener listener = sourceListener;
        if (listener instanceof IAdListener2) {
            ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(-1, msg));
        } else if (listener != null) {
            listener.onAdShowFailed();
        }
    }

    /**
     * 调试模式下弹出提示
     */
    public void debugToast(String msg) {
        if (SceneAdSdk.isDebug() && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    // ---------------------------------------------------------------- 子类可覆盖的能力说明

    public boolean isSupportCache() {
        return source != null && source.canCache(adType);
    }

    public boolean isSupportPreLoad() {
        return isSupportCache();
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isVideo() {
        return source != null && source.isVideoAd(adType);
    }

    /**
     * 广告形式，声明了的加载器覆盖它；未声明时为 null
     */
    public AdSourceType getAdSourceType() {
        return null;
    }

    /**
     * 从平台广告对象里取出广告主信息，取不到时为 null
     */
    public Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * 把广告主信息写入统计，加载成功时调用
     */
    public void setAdvertisersEvent() {
    }

    /**
     * 附加统计信息，没有时为 null
     */
    public Map<String, Object> getExtraStatistics() {
        return null;
    }

    public INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    public IInteractionAdRender wrapperRender(IInteractionAdRender render) {
        return render;
    }

    /**
     * 激励回调校验用的用户id
     */
    public String makeRewardCallbackUserid() {
        return sessionId == null ? "" : sessionId;
    }

    /**
     * 激励回调校验用的附加数据
     */
    public String makeRewardCallbackExtraData() {
        return sceneAdId + "_" + positionId;
    }

    // ---------------------------------------------------------------- 竞价

    public double getEcpm() {
        if (curADSourceEcpmPrice != null) {
            return curADSourceEcpmPrice;
        }
        return thirdEcpm == null ? 0 : thirdEcpm;
    }

    /**
     * 按广告源属性取价：实时竞价取本次出价，其它取配置价
     */
    public double getEcpmByProperty() {
        if (property == PROPERTY_BIDDING) {
            return curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        }
        return thirdEcpm == null ? 0 : thirdEcpm;
    }

    public void setCurADSourceEcpmPrice(Double price) {
        curADSourceEcpmPrice = price;
        if (price != null) {
            mStatisticsAdBean.setAdEcpm(price);
        }
    }

    /**
     * 与同组胜者比价，实时竞价的加载器覆盖它
     */
    public void compareGroupAdLoaderEcpm(AdLoader winner) {
    }

    /**
     * 竞价胜出
     *
     * @param secondLoader 出价第二的加载器，可能为 null
     */
    public void biddingECPMWin(AdLoader secondLoader) {
        mStatisticsAdBean.setAdEcpm(getEcpm());
        LogUtils.logi(AD_LOG_TAG, "bidding win " + positionId + " ecpm " + getEcpm());
    }

    /**
     * 竞价失败
     *
     * @param winner 胜者
     */
    public void biddingECPMLoss(AdLoader winner) {
        LogUtils.logi(AD_LOG_TAG, "bidding loss " + positionId + " to "
                + (winner == null ? null : winner.getPositionId()));
    }

    // ---------------------------------------------------------------- 缓存

    /**
     * 转为缓存中的广告
     */
    public AdLoader toCache() {
        isCache = true;
        cacheTime = System.currentTimeMillis();
        return this;
    }

    public boolean isCache() {
        return isCache;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheExpireTime(int minutes) {
        this.cacheExpireTime = minutes;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
        mStatisticsAdBean.setFillCount(cacheQuoteCount);
    }

    public void setImpressionOrder(int order) {
        mStatisticsAdBean.setImpressionOrder(order);
    }

    public void setVADPosIdRequest() {
        vadPosIdRequest = true;
    }

    public boolean isVADPosIdRequest() {
        return vadPosIdRequest;
    }

    public void setHighEcpmPoolCache() {
        highEcpmPoolCache = true;
    }

    public boolean isHighEcpmPoolCache() {
        return highEcpmPoolCache;
    }

    /**
     * 是否已展示过（缓存里的广告只能展示一次）
     */
    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    // ---------------------------------------------------------------- 分层中的链表

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public AdStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    public void setParentAdLoaderStratifyGroup(AdStratifyGroup group) {
        this.parentGroup = group;
    }

    public int getIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    /**
     * 从本加载器起，链上第一个加载成功的加载器
     */
    public AdLoader getSucceedLoader() {
        AdLoader loader = this;
        while (loader != null) {
            if (loader.mHasLoadResult && loader.loadSucceed) {
                return loader;
            }
            loader = loader.nextLoader;
        }
        return null;
    }

    // ---------------------------------------------------------------- 请求信息

    public AdSource getSource() {
        return source;
    }

    public IAdListener getSourceListener() {
        return sourceListener;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionConfigItem == null ? -1 : positionConfigItem.getAdPositionType();
    }

    public int getPriorityS() {
        return positionConfigItem == null ? 0 : positionConfigItem.getPriorityS();
    }

    public int getWeightL() {
        return positionConfigItem == null ? 0 : positionConfigItem.getWeightL();
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setSceneAdRequest(SceneAdRequest sceneAdRequest) {
        this.sceneAdRequest = sceneAdRequest;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    /**
     * @param startRequestConfigTime 开始请求广告位配置的时间
     */
    public void setRequestConfigTimeCost(long startRequestConfigTime) {
        this.requestConfigTime = startRequestConfigTime;
    }

    public AdWorker getTargetWorker() {
        return targetWorker;
    }

    public void setTargetWorker(AdWorker targetWorker) {
        this.targetWorker = targetWorker;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 是否需要记录展示次数（高价广告源限制每日展示次数时）
     */
    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    // ---------------------------------------------------------------- 销毁

    /**
     * 销毁本加载器及链上其后的加载器
     */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(timeoutRunnable);
        AdLoader next = nextLoader;
        if (next != null) {
            next.destroy();
        }
    }

    /**
     * 从链上摘下后销毁，只销毁本加载器
     */
    public void disconnect() {
        nextLoader = null;
        preLoader = null;
        parentGroup = null;
        destroy();
        sourceListener = null;
    }

    /**
     * 广告平台回调的统一入口
     */
    private class LoaderListener implements IAdListener2 {

        @Override
        public void onAdLoaded() {
            onLoadSuccess();
        }

        @Override
        public void onAdFailed(String msg) {
            if (mHasLoadResult) {
                return;
            }
            loadFailStat(msg);
            loadNext();
        }

        @Override
        public void onAdShowed() {
            AdStatisticsReporter.reportAdImpression(mStatisticsAdBean, 200, "");
            if (needRecordShowCount && positionConfigItem != null
                    && positionConfigItem.getRecordShowCountKey() != null) {
                AdStatistics.getInstance().recordEvent(positionConfigItem.getRecordShowCountKey());
            }
            EcpmStatistics.getInstance().recordLoaderEcpm(AdLoader.this, null);
            if (sourceListener != null) {
                sourceListener.onAdShowed();
            }
        }

        @Override
        public void onAdClicked() {
            AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onAdClosed();
            }
        }

        @Override
        public void onAdShowFailed() {
            showFailStat("show failed");
            if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            showFailStat(errorInfo == null ? "show failed" : errorInfo.getMessage());
            if (sourceListener instanceof IAdListener2) {
                ((IAdListener2) sourceListener).onAdShowFailed(errorInfo);
            } else if (sourceListener != null) {
                sourceListener.onAdShowFailed();
            }
        }

        @Override
        public void onVideoFinish() {
            AdStatisticsReporter.reportAdPlay(mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onVideoFinish();
            }
        }

        @Override
        public void onRewardFinish() {
            AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onRewardFinish();
            }
        }

        @Override
        public void onSkippedVideo() {
            AdStatisticsReporter.reportAdSkip(mStatisticsAdBean);
            if (sourceListener != null) {
                sourceListener.onSkippedVideo();
            }
        }

        @Override
        public void onStimulateSuccess() {
            if (sourceListener != null) {
                sourceListener.onStimulateSuccess();
            }
        }
    }
}
