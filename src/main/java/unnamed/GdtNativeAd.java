/*
 * Adapts a NativeUnifiedADData to the NativeAd base. Getters map its title, description, icon and
 * images. The list form of doRegister binds the ad to views and routes exposure and click events
 * to notifyAdShow and notifyAdClick. Errors go to AdErrorReporter with the slot, scenario and
 * source tag. For pattern type 2, getAdvancedView lazily creates a MediaView, and registration
 * binds video only if that view already exists, so getAdvancedView must run before doRegister.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StringUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.utils.PxUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 优量汇信息流广告</p>
 */
public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

    private static final int DEFAULT_SIZE_PX = PxUtils.dip2px(15.0F);

    private MediaView mediaView;

    /**
     * This field and the next two are passed into error reports and exposed through the static
     * getters at the end of the class.
     */
    private final String slotId;

    private final String scenario;

    private final String sourceTag;

    public GdtNativeAd(NativeUnifiedADData nativeAdData, String slotId, String scenario,
                       String sourceTag, IAdListener listener) {
        super(nativeAdData, listener);
        this.slotId = slotId;
        this.scenario = scenario;
        this.sourceTag = sourceTag;
    }

    /**
     * Starts from the parent's own parent, so parent itself is never tested. Checks at most six
     * ancestors and returns the first NativeAdContainer. Returns null on reaching the root or
     * after six levels.
     */
    private NativeAdContainer findAdContainer(ViewGroup parent) {
        ViewGroup current = parent;
        ViewParent vp = current.getParent();
        for (int i = 0; i <= 5; i++) {
            if (vp instanceof NativeAdContainer) {
                return (NativeAdContainer) vp;
            } else if (vp == null) {
                break;
            } else {
                vp = vp.getParent();
            }
        }
        return null;
    }

    @Override
    public void doRegister(@NonNull ViewGroup parentView, @NonNull View clickView) {
        // The single-view form forwards to the list overload only when the reflective lookup on
        // NativeAd throws NoSuchMethodException. If the lookup succeeds, this method registers
        // nothing.
        boolean methodExists = true;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            methodExists = false;
        }
        if (!methodExists) {
            LogUtils.logw(null, StringDecoder.decode(""));
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(clickView);
            doRegister(parentView, clickViewList);
        }
    }

    @Override
    public View getAdvancedView() {
        // Only pattern type 2 gets a MediaView. It is built once with the SDK application context
        // and reused on later calls; other types return null.
        if (mNativeAdObj.getAdPatternType() == 2) {
            if (mediaView == null) {
                mediaView = new MediaView(SceneAdSdk.getApplication());
            }
            return mediaView;
        }
        return null;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getBtnText() {
        return StringDecoder.decode("");
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on first call and cached in mImageUrlList. It holds the ad's image list when that
        // list is non-empty, otherwise a single entry from getImgUrl, which may be null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<String> imgUrlList = mNativeAdObj.getImgList();
            if (imgUrlList == null || imgUrlList.isEmpty()) {
                mImageUrlList.add(mNativeAdObj.getImgUrl());
            } else {
                mImageUrlList.addAll(imgUrlList);
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        // The source is reported as the ad title, the same value getTitle falls back to.
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        // Prefers a non-empty app name from getAppMiitInfo; otherwise uses the ad title.
        if (mNativeAdObj.getAppMiitInfo() != null
                && !StringUtil.isEmpty(mNativeAdObj.getAppMiitInfo().getAppName())) {
            return mNativeAdObj.getAppMiitInfo().getAppName();
        }
        return mNativeAdObj.getTitle();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public void unRegisterView() {
        // Releases the ad object and ignores any exception the release throws.
        if(mNativeAdObj != null) {
            try {
                mNativeAdObj.destroy();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void doRegister(@NonNull ViewGroup parentView, @NonNull List<View> clickViewList) {
        if (parentView == null && clickViewList != null && clickViewList.size() > 0) {
            return;
        }

        Context context = parentView.getContext();
        NativeAdContainer adContainer = findAdContainer(parentView);
        List<View> registerViewList;
        // With no surrounding container, a new NativeAdContainer filling parentView is added (-1
        // is MATCH_PARENT), and a blank 15dp view inside it is the only view registered with the
        // SDK. A click on the first caller view is replayed on that blank view through
        // performClick so the SDK sees it, and is then recorded by trackViewOnClick. This path
        // needs a non-empty clickViewList.
        if (adContainer == null) {
            adContainer = new NativeAdContainer(context);
            parentView.addView(adContainer, -1, -1);

            final View btn = new View(context);
            ArrayList<View> clickList = new ArrayList<>();
            clickList.add(btn);
            adContainer.addView(btn, DEFAULT_SIZE_PX, DEFAULT_SIZE_PX);

            clickViewList.get(0).setOnClickListener(v -> {
                btn.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            registerViewList = clickList;
        } else {
            // Inside an existing container, the caller's views are registered directly.
            registerViewList = clickViewList;
        }

        LogUtils.logi(null, StringDecoder.decode("") + clickViewList.size());
        // Binding happens before the event listener is set. Clicks and exposures map to
        // notifyAdClick and notifyAdShow. An error concatenates its code and message and is
        // reported with type 1 and this ad's slot, scenario and source tag.
        mNativeAdObj.bindAdToView(context, adContainer, null, registerViewList);
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }

            @Override
            public void onADError(AdError adError) {
                String errorMsg = adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg();
                AdErrorReporter.getInstance(SceneAdSdk.getApplication()).report(1, slotId, scenario, sourceTag, errorMsg);
            }

            @Override
            public void onADStatusChanged() {
            }
        });

        // mediaView is non-null only if getAdvancedView already ran for a pattern-type-2 ad. Video
        // autoplays muted with autoplay policy 0, and every media callback is left empty.
        if (mediaView != null) {
            mNativeAdObj.bindMediaView(mediaView,
                    new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(0).build(), new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoReady() {

                        }

                        @Override
                        public void onVideoLoaded(int i) {

                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoResume() {

                        }

                        @Override
                        public void onVideoCompleted() {

                        }

                        @Override
                        public void onVideoError(AdError adError) {

                        }

                        @Override
                        public void onVideoStop() {

                        }

                        @Override
                        public void onVideoClicked() {

                        }
                    });
        }
    }

    /**
     * Static accessors that read the private identifiers of the given instance.
     */
    public static String getSlotId(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.slotId;
    }

    public static String getScenario(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.scenario;
    }

    public static String getSourceTag(GdtNativeAd gdtNativeAd) {
        return gdtNativeAd.sourceTag;
    }
}
