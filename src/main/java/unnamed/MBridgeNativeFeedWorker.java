/*
 * Loads and shows a native advanced feed ad through the mBridge SDK for the framework's base ad
 * worker. loadAfterInit needs an Activity context. It sizes the ad and creates the handler. It
 * routes the handler's callbacks through static accessors to logging, failure stats, the loadNext
 * fallback and the shared adListener. doShow must follow a successful load, because it attaches
 * the handler's view to the banner container. destroy detaches and releases the handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * mBridge 信息流广告加载器
 */
public class MBridgeNativeFeedWorker extends BaseAdWorker {

    /**
     * Created in loadAfterInit and set back to null in destroy. doShow treats null as "nothing to
     * show".
     */
    private MBNativeAdvancedHandler nativeHandler;

    public MBridgeNativeFeedWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sdkPortionId) {
        super(context, adSource, positionConfigItem, adListener, params, sdkPortionId);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. Then the handler's view is removed from wherever it is
        // attached.
        super.destroy();
        if (nativeHandler != null) {
            if (nativeHandler.getAdViewGroup() != null && nativeHandler.getAdViewGroup().getParent() != null) {
                ViewGroup parent = (ViewGroup) nativeHandler.getAdViewGroup().getParent();
                // A failure during removal is printed and ignored, so release still runs.
                try {
                    parent.removeView(nativeHandler.getAdViewGroup());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            nativeHandler.release();
            // Clearing the field makes a later destroy a no-op, and a later doShow reports a show
            // failure.
            nativeHandler = null;
        }
    }

    /**
     * Shows the ad only when the handler is ready, a banner container exists, and the ad view has
     * no parent yet. Any other case reports a show failure.
     */
    @Override
    public void doShow(Activity activity) {
        if (nativeHandler == null) {
            notifyShowFailed(StringDecoder.decode(""));
            return;
        }
        boolean result = false;
        if (nativeHandler != null && nativeHandler.isReady()) {
            ViewGroup adViewGroup = nativeHandler.getAdViewGroup();
            // An Android view can have only one parent. An already attached ad view is therefore
            // not added again, and the call is reported as a failure.
            if (params.getBannerContainer() != null && adViewGroup.getParent() == null) {
                result = true;
                this.params.getBannerContainer().addView(adViewGroup);
                // The handler is resumed right after its view is attached to the container.
                nativeHandler.onResume();
            }
        }
        if (!result) {
            if (adListener != null) {
                notifyShowFailed(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Logs the failure, records it as a stat, and notifies the listener. IAdListener2 listeners
     * get an ErrorInfo with code -1 and the message. Plain IAdListener gets the no-argument
     * callback.
     */
    private void notifyShowFailed(String error) {
        String msg = StringDecoder.decode("") + error;
        LogUtils.logi(null, StringDecoder.decode("") + msg);
        loadFailStat(msg);
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(-1, msg));
        } else {
            adListener.onAdShowFailed();
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    /**
     * The handler needs an Activity. Any other context logs the problem, records the failure and
     * moves straight to the next source through loadNext.
     */
    @Override
    public void loadAfterInit() {
        if (!(context instanceof Activity)) {
            String message = StringDecoder.decode("");
            LogUtils.loge(AD_LOG_TAG, message);
            loadFailStat(message);
            loadNext();
            return;
        }
        Activity activity = (Activity) context;
        // Width uses the banner container's width. It falls back to the screen width when there is
        // no container, or when the container has not been laid out and reports 0.
        int width = 0;
        if (params.getBannerContainer() != null) {
            width = params.getBannerContainer().getWidth();
        }
        if (width == 0) {
            width = ScreenUtils.getScreenWidth();
        }
        // Height keeps a 1.28 width-to-height ratio, truncated. For example, width 1080 gives 1080
        // / 1.28 = 843.75, so the height is 843.
        int height = (int) ((float) width / 1.28f);
        // Both placement IDs come from the base worker.
        nativeHandler = new MBNativeAdvancedHandler(activity, portionId, portionId2);
        //设置广告宽度和高度
        nativeHandler.setNativeViewSize(width, height);
        //设置广告播放关闭按钮状态
        nativeHandler.setCloseButtonState(MBMultiStateEnum.positive);
        // 设置视频是否静音
        nativeHandler.setPlayMuteState(1);
        //设置视频播放模式
        nativeHandler.autoLoopPlay(3);
        // Callbacks arrive on an anonymous listener. They reach worker state only through the
        // static accessors below.
        nativeHandler.setAdListener(new NativeAdvancedAdListener() {

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                //广告加载失败时调用
                LogUtils.logi(getLoadFailLogTag(MBridgeNativeFeedWorker.this), StringDecoder.decode("") + s);
                // The failure is recorded before loadNext, so the stat belongs to this source
                // before the next one starts.
                reportLoadFail(MBridgeNativeFeedWorker.this, s);
                loadNextAfterFailure(MBridgeNativeFeedWorker.this);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                //广告加载成功时调用
                LogUtils.logi(getLoadSuccessLogTag(MBridgeNativeFeedWorker.this), StringDecoder.decode(""));
                // The listener is null-checked because the framework may not supply one.
                if (getLoadSuccessListener(MBridgeNativeFeedWorker.this) != null) {
                    getLoadSuccessListenerForCallback(MBridgeNativeFeedWorker.this).onAdLoaded();
                }
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                //广告展示时调用
                LogUtils.logi(getImpressionLogTag(MBridgeNativeFeedWorker.this), StringDecoder.decode(""));
                if (getImpressionListener(MBridgeNativeFeedWorker.this) != null) {
                    getImpressionListenerForCallback(MBridgeNativeFeedWorker.this).onAdShowed();
                }
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                //广告点击时调用
                LogUtils.logi(getClickLogTag(MBridgeNativeFeedWorker.this), StringDecoder.decode(""));
                if (getClickListener(MBridgeNativeFeedWorker.this) != null) {
                    getClickListenerForCallback(MBridgeNativeFeedWorker.this).onAdClicked();
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                //检测跳转到外部应用时调用
                LogUtils.logi(getLeaveAppLogTag(MBridgeNativeFeedWorker.this), StringDecoder.decode(""));
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                //当全屏点击弹出新的页面时调用
                LogUtils.logi(getShowFullScreenLogTag(MBridgeNativeFeedWorker.this), StringDecoder.decode(""));
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                //当新页面关闭时调用
                LogUtils.logi(getCloseFullScreenLogTag(MBridgeNativeFeedWorker.this), StringDecoder.decode(""));
            }

            @Override
            public void onClose(MBridgeIds mBridgeIds) {
                //当广告关闭时调用
                LogUtils.logi(getOnCloseLogTag(MBridgeNativeFeedWorker.this), StringDecoder.decode(""));
                if (getCloseListener(MBridgeNativeFeedWorker.this) != null) {
                    getCloseListenerForCallback(MBridgeNativeFeedWorker.this).onAdClosed();
                }
            }
        });
        // Loading starts only after size, close button, mute, playback and listener are all
        // configured.
        nativeHandler.load();
    }

    /**
     * Every static accessor below is a one-line pass-through to the given worker. Log-tag getters
     * return AD_LOG_TAG, listener getters return adListener, and the last two call loadNext and
     * loadFailStat.
     */
    public static String getLoadFailLogTag(MBridgeNativeFeedWorker $this) {
        return $this.AD_LOG_TAG;
    }

    public static String getLoadSuccessLogTag(MBridgeNativeFeedWorker $this) {
        return $this.AD_LOG_TAG;
    }

    public static String getImpressionLogTag(MBridgeNativeFeedWorker $this) {
        return $this.AD_LOG_TAG;
    }

    public static String getClickLogTag(MBridgeNativeFeedWorker $this) {
        return $this.AD_LOG_TAG;
    }

    public static IAdListener getClickListener(MBridgeNativeFeedWorker $this) {
        return $this.adListener;
    }

    /**
     * Returns the same adListener as getClickListener. The pair is used as a null check followed
     * by the call.
     */
    public static IAdListener getClickListenerForCallback(MBridgeNativeFeedWorker $this) {
        return $this.adListener;
    }

    public static String getLeaveAppLogTag(MBridgeNativeFeedWorker $this) {
        return $this.AD_LOG_TAG;
    }

    public static String getShowFullScreenLogTag(MBridgeNativeFeedWorker $this) {
        return $this.AD_LOG_TAG;
    }

    public static String getCloseFullScreenLogTag(MBridgeNativeFeedWorker $this) {
        return $this.AD_LOG_TAG;
    }

    public static String getOnCloseLogTag(MBridgeNativeFeedWorker $this) {
        return $this.AD_LOG_TAG;
    }

    public static IAdListener getCloseListener(MBridgeNativeFeedWorker $this) {
        return $this.adListener;
    }

    public static IAdListener getCloseListenerForCallback(MBridgeNativeFeedWorker $this) {
        return $this.adListener;
    }

    public static void loadNextAfterFailure(MBridgeNativeFeedWorker $this) {
        $this.loadNext();
    }

    public static void reportLoadFail(MBridgeNativeFeedWorker $this, String message) {
        $this.loadFailStat(message);
    }

    public static IAdListener getLoadSuccessListener(MBridgeNativeFeedWorker $this) {
        return $this.adListener;
    }

    public static IAdListener getLoadSuccessListenerForCallback(MBridgeNativeFeedWorker $this) {
        return $this.adListener;
    }

    public static IAdListener getImpressionListener(MBridgeNativeFeedWorker $this) {
        return $this.adListener;
    }

    public static IAdListener getImpressionListenerForCallback(MBridgeNativeFeedWorker $this) {
        return $this.adListener;
    }
}
