/*
 * Ad worker that requests a splash ad through TTAdNative, keeps it, and adds its view to the
 * banner container when shown. loadAfterInit builds the AdSlot. On error or timeout the callbacks
 * move on via loadNext. On success they keep the ad, report load, click, show, skip and time-over
 * to adListener, and in icon mode set up the click-eye flow. ClickEyeListener and the shared
 * ClickEyeManager singleton then run the click-eye animation and release it when the SDK reports
 * it finished. doShow must follow a successful load, since it does nothing while splashAd is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.csjcore.TTSplashUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashAd extends AbstractAdWorker {

    /**
     * Set only in onSplashAdLoad and null until a load succeeds, so doShow and
     * getAdvertisersInformation depend on load having finished.
     */
    private TTSplashAd splashAd;
    private ClickEyeManager clickEyeManager;
    /**
     * Created in showClickEye. The click callback reads its clickEyeView so the small view can be
     * removed after a click.
     */
    private ClickEyeListener clickEyeListener;
    /**
     * Read once from the position config in the constructor. It chooses between the custom AdSlot
     * and createAdSlot, and turns the click-eye path on or off.
     */
    private boolean useIcon;

    public CsjSplashAd(Context context, AdSource baseAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, baseAdSource, positionConfigItem, adListener, adWorkerParams, adLogTag);

        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * Runs on skip and on time-over. In icon mode it logs whether click-eye is supported and, only
     * when the SDK is in debug mode, also shows that message as a toast when support is missing.
     */
    private void logClickEyeSupport(){
        if(useIcon){
            boolean isEnable = TTSplashUtil.isSupportSplashClickEye();
            String s = StringDecoder.decode("");
            String msg = s + isEnable;
            LogUtils.logw(null, msg);
            if(SceneAdSdk.isDebug()){
                if(!isEnable){
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public JSONObject getAdvertisersInformation() throws Throwable {
        // Reads a declared field of the ad object by reflection, then calls a no-argument method
        // on the value to get the JSON. A missing field or method, or a null splashAd, surfaces as
        // a thrown exception to the caller.
        Field adField = splashAd.getClass().getDeclaredField(StringDecoder.decode(""));
        adField.setAccessible(true);
        Object adData = adField.get(splashAd);
        Method jsonMethod = adData.getClass().getDeclaredMethod(StringDecoder.decode(""));
        JSONObject jsonObject = (JSONObject) jsonMethod.invoke(adData);
        return jsonObject;
    }

    @Override
    public void doShow(Activity activity) {
        // The parent check keeps the splash view from being added a second time, since
        // ViewGroup.addView throws for a child that already has a parent.
        if (splashAd != null && splashAd.getSplashView().getParent() == null) {
            if (params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(splashAd.getSplashView());
            }
        }
    }

    private void showClickEye(TTSplashAd ad, View splashView) {
        // Either value missing means there is no view to animate, so nothing is set up.
        if(ad == null || splashView == null){
            return;
        }
        // Click-eye needs an Activity for its window decor view and content root, so any other
        // context only logs an error.
        if(context instanceof Activity){
            Activity activity = (Activity) context;
            clickEyeListener = new ClickEyeListener(activity, ad,
                    params.getBannerContainer(),
                    params.isShouldShowTTSplashAnim());

            // The listener is registered before attach so that SDK click-eye callbacks issued from
            // then on reach it.
            ad.setSplashClickEyeListener(clickEyeListener);
            clickEyeManager = ClickEyeManager.getInstance();
            clickEyeManager.attach(ad, splashView, activity.getWindow().getDecorView());
        }else{
            //context不是Activity，无法展示点睛广告
            LogUtils.loge(AD_LOG_TAG, StringDecoder.decode(""));
        }
    }

    @Override
    public Object getAdObject() {
        return splashAd;
    }

    @Override
    public void loadAfterInit() {
        AdSlot adSlot = null;
        // Icon mode asks for images at the container's measured size. When the container is not
        // laid out yet (width or height 0) it uses the app screen size instead. With no container
        // at all, the initial 1080x1920 stays.
        if(useIcon){
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if(width > 0 && height > 0){
                    builder.setImageAcceptedSize(width, height);
                }else{
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            adSlot =  builder.build();
        }else{
            // Without icon mode the shared slot built by createAdSlot is used.
            adSlot = createAdSlot();
        }
        // The trailing 5000 is the load timeout in milliseconds handed to loadSplashAd; onTimeout
        // handles its expiry.
        getAdNative().loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                // The next ad source is tried first, and then the failure is recorded with the
                // error code and message joined together.
                loadNext();
                //穿山甲-失败
                loadFailStat(i + StringDecoder.decode("") + s);
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                // Stored first so that getAdObject, doShow and the reflective lookup all see this
                // ad from here on.
                splashAd = ttSplashAd;
                setMediaExtraInfo(splashAd.getMediaExtraInfo());
                if (useIcon) {
                    LogUtils.logw(AD_LOG_TAG, StringDecoder.decode(""));
                    // In icon mode click-eye is wired up before adListener hears of the load, so a
                    // show triggered by onAdLoaded already has the listener in place.
                    showClickEye(splashAd, splashAd.getSplashView());
                } else {
                    LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                //设置下载监听
                splashAd.setDownloadListener(new AdDownloadListener(CsjSplashAd.this));
                // A skip is forwarded as onAdClosed and a time-over as onVideoFinish; both also
                // log click-eye support first.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        // After a click, any click-eye view still on screen is detached and the
                        // reference cleared, so a later finish does not act on it again.
                        if(clickEyeListener != null){
                            View view1 = clickEyeListener.clickEyeView;
                            if(view1 != null){
                                TTSplashUtil.removeFromParent(clickEyeListener.clickEyeView);
                                clickEyeListener.clickEyeView = null;
                            }
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        logClickEyeSupport();
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        logClickEyeSupport();
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                });

            }

            @Override
            public void onTimeout() {
                // A timeout is handled like an error: try the next source, then record a timeout
                // failure.
                loadNext();
                //穿山甲-失败-超时
                loadFailStat(StringDecoder.decode(""));
                LogUtils.logi(AD_LOG_TAG, StringDecoder.decode(""));
            }
        }, 5000);
    }

    /**
     * Receives the SDK's click-eye callbacks for one ad. The activity is held through a
     * SoftReference so the listener does not keep it alive, and clickEyeView is filled when the
     * animation starts.
     */
    public static class ClickEyeListener implements ISplashClickEyeListener {
        private SoftReference<Activity> activityRef;
        private TTSplashAd splashAd;
        private View containerView;
        private boolean showAnimation;
        private View clickEyeView;

        public ClickEyeListener(Activity activity, TTSplashAd ad, View container, boolean showAnim) {
            this.activityRef = new SoftReference<>(activity);
            splashAd = ad;
            containerView = container;
            showAnimation = showAnim;
        }

        /**
         * Passes the SDK's support flag to the ClickEyeManager singleton and returns false.
         */
        @Override
        public boolean isSupportSplashClickEye(boolean show) {
            ClickEyeManager.getInstance().setSupportEnabled(show);
            return false;
        }

        @Override
        public void onSplashClickEyeAnimationStart() {
            //开始执行点睛动画
            if (showAnimation) {
                startClickEyeAnimation();
            }
        }

        @Override
        public void onSplashClickEyeAnimationFinish() {
            // The view is removed only when animation was requested and the manager still reports
            // it showing. The manager is released in either case.
            ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();
            boolean isShowing = clickEyeManager.isClickEyeShowing();
            if (showAnimation && isShowing) {
                LogUtils.logi(null, StringDecoder.decode(""));
                TTSplashUtil.removeFromParent(clickEyeView);
            }

            clickEyeManager.release();
        }

        /**
         * 执行点睛动画
         */
        private void startClickEyeAnimation() {
            // Returns early if the activity has been collected or the ad or container is missing.
            // Otherwise the click-eye view is built from the container inside the activity's
            // content root.
            if (activityRef.get() == null || splashAd == null || containerView == null) {
                return;
            }
            ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();
            final ViewGroup rootView = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
            clickEyeView = clickEyeManager.showClickEyeView(containerView, rootView, rootView, new ClickEyeManager.AnimationListener() {
                @Override
                public void onAnimationProgress(int progress) {

                }

                @Override
                public void onAnimationEnd() {
                    // When the manager's animation ends, the SDK is told through
                    // splashClickEyeAnimationFinish, unless the ad reference is null.
                    if (splashAd != null) {
                        splashAd.splashClickEyeAnimationFinish();
                    }
                }

            });
        }
    }
}
