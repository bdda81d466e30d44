/*
 * Loads and shows a full-screen video ad for one ad position through TTAdNative and forwards SDK
 * events to the shared IAdListener. loadAfterInit requests the ad with the slot from createAdSlot.
 * On success it stores the ad, hands on its media extra info, attaches a download listener and an
 * interaction listener, and then reports onAdLoaded. The interaction listener maps show, click,
 * close, completion and skip to listener calls and to the VideoAdFloatController tip. On error it
 * logs, moves on with loadNext and records the failure. doShow has an effect only after a
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker extends AbstractAdWorker {

    /**
     * Set only by a successful load; while it is null, doShow does nothing and
     * getAdvertisersInformation throws.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Built in the load callback, then attached both at load time and again on each doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context context, AdSource adSource,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener,
                                   AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    /**
     * Reads a declared field of the loaded ad by reflection, then invokes a no-argument method on
     * that field's object and casts its result to JSONObject. The call throws before a load, or
     * when the SDK class has no such field or method.
     */
    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        Field declaredField = this.fullScreenVideoAd.getClass()
                .getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        Object obj = declaredField.get(fullScreenVideoAd);

        Method method = obj.getClass()
                .getDeclaredMethod(StringDecoder.decode(""));

        return (JSONObject) method
                .invoke(obj);
    }

    @Override
    public void doShow(Activity activity) {
        // The call needs both the loaded ad and an activity; if either is missing, it is ignored
        // without error.
        if (this.fullScreenVideoAd != null && activity != null) {
            this.fullScreenVideoAd
                    .setFullScreenVideoAdInteractionListener(this.interactionListener);
            this.fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void loadAfterInit() {
        getTTAdNative().loadFullScreenVideoAd(createAdSlot(),
                new TTAdNative.FullScreenVideoAdListener() {
                    // The log line holds the scene id, position id, error code and message.
                    @Override
                    public void onError(int i, String str) {
                        LogUtils
                                .loge(FullScreenVideoAdWorker.this.AD_LOG_TAG,
                                        toString() + StringDecoder.decode("") +
                                                FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode("") +
                                                FullScreenVideoAdWorker.this.positionId + StringDecoder.decode("")
                                                + i + StringDecoder.decode("") + str);
                        // loadNext runs before loadFailStat, so the fallback starts before the
                        // failure is recorded; the stat joins the code and message.
                        FullScreenVideoAdWorker.this.loadNext();
                        FullScreenVideoAdWorker.this.loadFailStat(i + StringDecoder.decode("") + str);
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        LogUtils.logi(FullScreenVideoAdWorker.this.AD_LOG_TAG,
                                toString() + StringDecoder.decode("") + FullScreenVideoAdWorker.this.sceneAdId +
                                        StringDecoder.decode("") + FullScreenVideoAdWorker.this.positionId);
                        // The ad is stored first so the setup below can read it through the field.
                        FullScreenVideoAdWorker.this.fullScreenVideoAd = ad;
                        FullScreenVideoAdWorker fullScreenVideoAdWorker = FullScreenVideoAdWorker.this;
                        fullScreenVideoAdWorker.updateMediaExtraInfo(
                                fullScreenVideoAdWorker.fullScreenVideoAd.getMediaExtraInfo());
                        // Download events go to an AdDownloadListener bound to this worker.
                        FullScreenVideoAdWorker.this.fullScreenVideoAd.setDownloadListener(
                                new AdDownloadListener(FullScreenVideoAdWorker.this));
                        FullScreenVideoAdWorker.this.interactionListener =
                                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                LogUtils.logi(FullScreenVideoAdWorker.this.AD_LOG_TAG,
                                        StringDecoder.decode("") +
                                                FullScreenVideoAdWorker.this.sceneAdId + StringDecoder.decode("") +
                                                FullScreenVideoAdWorker.this.positionId);
                                // adListener may be null, so each callback checks it before use.
                                if (FullScreenVideoAdWorker.this.adListener != null) {
                                    FullScreenVideoAdWorker.this.adListener.onAdShowed();
                                }
                                // The tip uses the params' video tips text, or an empty string
                                // without params. Only onVideoComplete hides it; close and skip
                                // leave it alone.
                                VideoAdFloatController.getIns(FullScreenVideoAdWorker.this.application)
                                        .showTip(FullScreenVideoAdWorker.this.params != null
                                                ? FullScreenVideoAdWorker.this.params.getVideoTips() : "");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                LogUtils.logi(FullScreenVideoAdWorker.this.AD_LOG_TAG,
                                        StringDecoder.decode(""));
                                if (FullScreenVideoAdWorker.this.adListener != null) {
                                    FullScreenVideoAdWorker.this.adListener.onAdClicked();
                                }
                            }

                            @Override
                            public void onAdClose() {
                                LogUtils.logi(FullScreenVideoAdWorker.this.AD_LOG_TAG,
                                        StringDecoder.decode(""));
                                if (FullScreenVideoAdWorker.this.adListener != null) {
                                    // onRewardFinish is sent before onAdClosed on every close,
                                    // whether or not the video completed.
                                    FullScreenVideoAdWorker.this.adListener.onRewardFinish();
                                    FullScreenVideoAdWorker.this.adListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtils.logi(FullScreenVideoAdWorker.this.AD_LOG_TAG,
                                        StringDecoder.decode(""));
                                if (FullScreenVideoAdWorker.this.adListener != null) {
                                    FullScreenVideoAdWorker.this.adListener.onVideoFinish();
                                }
                                VideoAdFloatController.getIns(FullScreenVideoAdWorker.this.application).hideTip();
                            }

                            @Override
                            public void onSkippedVideo() {
                                LogUtils.logi(FullScreenVideoAdWorker.this.AD_LOG_TAG,
                                        StringDecoder.decode(""));
                                if (FullScreenVideoAdWorker.this.adListener != null) {
                                    FullScreenVideoAdWorker.this.adListener.onSkippedVideo();
                                }
                            }
                        };
                        FullScreenVideoAdWorker.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                                FullScreenVideoAdWorker.this.interactionListener);
                        // onAdLoaded comes last, once the ad and both listeners are in place.
                        if (FullScreenVideoAdWorker.this.adListener != null) {
                            FullScreenVideoAdWorker.this.adListener.onAdLoaded();
                        }
                    }

                    // This overload, which receives the ad, does nothing; only the no-argument
                    // cached callback logs.
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    }

                    @Override
                    public void onFullScreenVideoCached() {
                        LogUtils.logi(FullScreenVideoAdWorker.this.AD_LOG_TAG,
                                toString() + StringDecoder.decode(""));
                    }
                });
    }

    @Override
    public boolean isVideo() {
        // Always true for this worker.
        return true;
    }

}
