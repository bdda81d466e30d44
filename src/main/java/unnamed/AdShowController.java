/*
 * Single-group ad controller that records whether its loader loaded and, when asked to show, picks
 * which loader to display. loadAd and showAd only pass a loader's outcome to onLoadResult, which
 * sets isLoaded and notifies the listener. show2 then reads isLoaded to choose between the winner
 * and the first loader. For pooled loaders with a transfer show, and for a cache hit in VAdPosId
 * request mode, show2 may swap in another loader, reorder the group and call itself again. Results
 * reach the caller only through the inherited listener's callbacks.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdShowController extends AdStratifyGroup {

    /**
     * 是否已经加载好
     */
    public boolean isLoaded;

    /**
     * @param params
     */
    public AdShowController(AdGroupParams params) {
        super(params);

        // The suffix t differs only in VAdPosId request mode; sceneName prefixes every log line
        // below, so the two modes can be told apart in logs.
        String t = StringDecoder.decode("");
        if (adWorker.isVAdPosIdRequestMode()) {
            t = StringDecoder.decode("");
        }
        this.sceneName = StringDecoder.decode("") + groupId + StringDecoder.decode("")
                + params.getLabel()
                + StringDecoder.decode("") + groupType + StringDecoder.decode("") + t + StringDecoder.decode("");
    }

    /**
     * 加载广告
     */
    @Override
    public void loadAd(AdLoader loader) {
        LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode(""), isFinished);
        // Issues no request: it only records the loader's existing loadSucceed state through
        // onLoadResult.
        onLoadResult(loader);
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(AdLoader loader) {
        LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + loader.getIndex()
                + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode(""), isFinished);
        // Same path as loadAd; the actual display happens in show2.
        onLoadResult(loader);
    }

    /**
     * 加载结果回调
     *
     * @param loader Loader实例
     */
    private void onLoadResult(final AdLoader loader) {
        // A group that reports itself empty ignores the result and leaves isLoaded unchanged.
        if (this.isEmpty()) {
            return;
        }

        if (loader.loadSucceed) {
            try{
                // isLoaded is set before the listener runs, so it stays true even if onAdLoaded
                // throws.
                this.isLoaded = true;
                LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + loader.getIndex()
                        + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId(), isFinished);

                //通知回调
                IAdListener listener = this.listener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }catch(Exception e){
                // 延迟上报加载失败信息
                MainThreadExecutor.postDelayed(() -> {
                    try{
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(""));
                        sb.append(e.getClass().getName());
                        sb.append(e.getMessage());

                        for(StackTraceElement ste : e.getStackTrace()){
                            sb.append(StringDecoder.decode("")).append(ste.toString());
                        }
                        loader.loadFailStat(sb.toString());
                    }catch(Exception ie){}
                }, 6000L);
                throw e;
            }
        } else {
            // A failed load only clears isLoaded and fires no callback; the failure surfaces at
            // the next show2.
            this.isLoaded = false;
        }
    }

    /**
     * @param params
     * @param loader 单个广告配置
     * @return
     */
    public static AdShowController create(AdGroupParams params, AdLoader loader) {
        AdShowController group = new AdShowController(params);
        group.addLoader(loader);
        return group;
    }

    @Override
    public void show2(Activity activity, int forceLoadFromServer) {
        // Loaded uses getWinner, otherwise firstLoader. If isLoaded is true but getWinner yields
        // null, the branch below clears isLoaded and reports a show failure.
        AdLoader loader = this.isLoaded ? getWinner() : this.firstLoader;
        if (loader == null) {
            LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
            this.isLoaded = false;

            if (this.listener != null) {
                this.listener.onAdShowFailed();
            }
            return;
        }

        LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);

        //是否装载完成
        if (this.isLoaded) {
            LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
            //是否缓存广告
            if (loader.isCache() || loader.isVADPosIdRequest() || loader.isHighEcpmPoolCache()) {
                // 是否是中转请求
                if (loader.isHasTransferShow()){
                    LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + loader.getPositionId(), isFinished);
                    // The pool is picked with the current loader's high-eCPM flag. On a hit the
                    // old loader is removed, the replacement is moved to the head, and show2 runs
                    // again with isLoaded still true, so selection restarts on the reordered
                    // group.
                    AdLoader newLoder = pickPoolLoader(loader.isHighEcpmPoolCache());
                    // 存在
                    if (newLoder != null){
                        LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + newLoder.getPositionId(), isFinished);
                        removeLoader(loader);
                        moveToHead(newLoder);
                        show2(activity, forceLoadFromServer);
                    } else {
                        LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
                        // With no replacement, isLoaded is cleared, a fail stat is recorded and at
                        // most one failure callback fires. The ErrorInfo form is used only in
                        // VAdPosId mode with an IAdListener2 listener.
                        this.isLoaded = false;
                        if (getAdWorker() != null && getAdWorker().isVAdPosIdRequestMode() && this.listener != null && listener instanceof IAdListener2) {
                            loader.showFailStat(StringDecoder.decode(""));
                            ((IAdListener2)this.listener).onAdShowFailed(new ErrorInfo(0, StringDecoder.decode("")));
                            return;
                        }
                        loader.showFailStat(StringDecoder.decode(""));
                        if (this.listener != null) {
                            this.listener.onAdShowFailed();
                        }
                    }
                    return;
                }
            }

            // The loader becomes an entity bound to the context, worker, worker params and
            // listener, and that entity displays the ad; forceLoadFromServer is only passed
            // through.
            loader.toEntity(context, getAdWorker(), this.workerParams, listener).show(activity, forceLoadFromServer);
        } else {
            LogUtils.logi(cacheTag, sceneName + StringDecoder.decode(""), isFinished);
            // When not loaded, AdCacheManager is consulted by cacheKey only in VAdPosId mode. A
            // hit replaces the loader, is moved to the head, marks the group loaded and re-enters
            // show2, where the loaded branch handles it.
            if (getAdWorker() != null && getAdWorker().isVAdPosIdRequestMode()) {
                AdLoader cacheLoader = AdCacheManager.getInstance().getCacheKey(cacheKey);
                if (cacheLoader != null){
                    LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + cacheLoader.getPositionId(), isFinished);
                    removeLoader(loader);
                    //移动缓存到头部
                    moveToHead(cacheLoader);
                    isLoaded = true;
                    show2(activity, forceLoadFromServer);
                    return;
                } else if (this.listener != null && listener instanceof IAdListener2) {
                    ((IAdListener2)this.listener).onAdShowFailed(new ErrorInfo(0, StringDecoder.decode("")));
                    // A cache miss with an IAdListener2 listener gets the ErrorInfo failure; other
                    // listeners get the plain callback below.
                    return;
                }
            }

            //未找到缓存
            if (this.listener != null) {
                this.listener.onAdShowFailed();
            }
        }
    }

    /**
     * 获取加载成功的广告
     * @return
     */
    @Override
    public AdLoader getWinner() {
        // Non-null only after a successful load with a first loader present; getSucceedLoader
        // decides which loader is returned, and show2 treats a null result as a show failure.
        if (isLoaded && firstLoader != null) {
            return this.firstLoader.getSucceedLoader();
        }
        return null;
    }

    @Override
    public void onStart() {
        // An empty group does nothing on start; otherwise the first loader is handed to the
        // inherited showAsync.
        if (this.isEmpty()) {
            return;
        }
        LogUtils.logi(cacheTag, sceneName + StringDecoder.decode("") + firstLoader.getPositionId());
        showAsync(this.firstLoader);
    }

    /**
     * Both lifecycle hooks below do nothing in this class.
     */
    @Override
    public void preload() {}

    @Override
    public void release() { }
}
