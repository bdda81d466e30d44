/*
 * Shows a result page whose tips, tracking events and optional deep-clean step depend on
 * resultType. onCreate sets the tracking state, builds the views and records entry events. Outside
 * review mode it then starts up to four ad workers: a result-page ad, an optional bottom ad, a
 * back ad shown on leaving, and a reward video that gates the deep-clean result. The page is left
 * through backClick, onBackPressed or the deep-clean result's back callback; when the back ad is
 * shown, its own callbacks finish the page. finish may relaunch HomeActivity when a home return is
 * pending, and onDestroy records exit events and releases the reward video worker.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.VideoAdWorker;
import com.lorvaria.cleaner.module.HomeActivity;
import com.lorvaria.cleaner.module.home.boost.view.DeepCleanResultView;
import com.lorvaria.cleaner.module.home.resultpage.view.ResultTipsView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.Random;

import unnamed.ActionLauncher;
import unnamed.AppPrefs;
import unnamed.EventTracker;
import unnamed.EventReporter;
import unnamed.DebugFlags;
import unnamed.StringDecoder;
import unnamed.ExpiryStore;
import unnamed.ResultNativeAdView;
import unnamed.ScreenAdView;
import unnamed.AppStatePrefs;
import unnamed.RouteNavigator;
import unnamed.BottomNativeAdView;
import unnamed.StatusBarHelper;
import unnamed.PageEventTracker;

@Route(path = "/resultpage/ResultPageActivity")
public class ResultPageActivity extends BaseActivity {
    /**
     * 结果页类型
     */
    private static final String KEY_RESULT_TYPE = StringDecoder.decode("");
    /**
     * 结果提示
     */
    private static final String KEY_TIP = StringDecoder.decode("");
    /**
     * Source of the launch; it is passed unchanged as the last argument of the PageEventTracker
     * calls.
     */
    @Autowired(name = "scene_form")
    public String mFromWhere;
    /**
     * Selects the page variant. Types 0 and 1 set a tracking state and get their own deep-clean
     * events. Types 3 to 6 get entry events in sensorTrackEvent. Types 0, 1 and 3 to 6 get exit
     * events in onDestroy. Other values match no case in any switch.
     */
    @Autowired(name = "KEY_RESULT_TYPE")
    public int                  resultType;
    /**
     * Tip text handed to ResultTipsView.bindResult together with resultType.
     */
    @Autowired(name = "key_tip")
    public  String              resultTip;
    private ResultTipsView      mResultTips;
    private FrameLayout         mFlAdContainer;     // 广告容器
    private FrameLayout         mFlAdBottom;
    private FrameLayout         mFlAdScreen;        // 结果页返回并关闭时插屏广告容器
    private TextView            mTvNewsType;
    private NestedScrollView    mNsvContent;
    private Context             mContext;
    private AdWorker            mAdWorker;          // 结果页广告
    private AdWorker            mFlBottomAdWorker;
    private AdWorker            mBackAdWorker;      // 返回广告
    private VideoAdWorker       mRewardVideoWorker; // 激励视频广告
    private AdTipView mAdTipView;           // 温馨提示View
    /**
     * Set to true only when the back ad fails to load and never reset, so from then on back
     * presses finish directly instead of showing that ad.
     */
    private boolean isLoadScreenFailed = false;// 返回广告是否加载失败
    private boolean isNewsTypeShow     = false;

    /**
     * Set when the reward video fails to load or show. The next deep-clean tap clears it and shows
     * the result without playing the video.
     */
    private Boolean  recordAdLoadOrShowFail = false;

    private LottieAnimationView fingerLottie;

    private ViewGroup mResultLayout,mDeepLayoutBg,mDeepLayout,mDeepCleanBtn;
    private DeepCleanResultView mDeepCleanResult;
    private TextView mDeepCleanSizeView;

    /**
     * Tracking state that calculateState overwrites only for resultType 0 and 1. initView
     * concatenates it into tracking arguments, so it must be set before initView runs.
     */
    private String currentState = StringDecoder.decode("");// 打点使用的状态标记
    
    /**
     * Read from AppStatePrefs in onCreate; when true, onCreate creates none of the ad workers.
     */
    private boolean isReview;        //控制审核，如果是审核情况就不去加载广告
    
    /**
     * Any scroll of the content hides mTvNewsType while the bottom ad is enabled, and the scroll
     * offsets are ignored. INVISIBLE keeps the view's space in the layout.
     */
    private void onContentScrollChanged(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
        if (CommonSettingConfig.getInstance().isBottomAdEnabled()) {
            mTvNewsType.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles the toolbar back button and the back key. An open deep-clean result takes priority
     * and exits through clickDeepCleanBack. Otherwise the back ad is shown if its worker exists
     * and has not failed to load, and that ad's listener finishes the page on close, click or show
     * failure.
     */
    private void backClick() {
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }
        EventTracker.trackBackPress(StringDecoder.decode(""), StringDecoder.decode(""), "");
        if (!isLoadScreenFailed && mBackAdWorker != null) {
            mBackAdWorker.show(this);
        } else {
            finish();
        }
    }

    /**
     * Maps resultType to the tracking state; any other type keeps the field's initial value.
     */
    private void calculateState() {
        switch (resultType) {
            case 0:
                currentState = StringDecoder.decode("");
                break;
            case 1:
                currentState = StringDecoder.decode("");
                break;
        }
    }

    /**
     * Records the deep-clean exit event for type 0 or 1 plus the current state, then finishes
     * without showing the back ad.
     */
    private void clickDeepCleanBack() {
        switch (resultType) {
            case 0:
                PageEventTracker.trackDeepClean(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),mFromWhere);
                break;
            case 1:
                PageEventTracker.trackDeepClean(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
        }
        PageEventTracker.trackState(StringDecoder.decode(""), currentState);
        finish();
    }

    /**
     * Binds the views and wires their listeners. When deep clean is enabled for resultType, it
     * reveals the deep-clean panel. Tapping the panel plays the reward video, and closing the
     * video reveals the deep-clean result view.
     */
    private void initView() {
        mResultTips = findViewById(R.id.view_result_tips);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        mFlAdBottom = findViewById(R.id.fl_ad_bottom);
        mFlAdScreen = findViewById(R.id.fl_ad_screen);
        mTvNewsType = findViewById(R.id.tv_news_type);
        mNsvContent = findViewById(R.id.nsv_content);

        mDeepCleanSizeView = findViewById(R.id.deep_clean_size);
        mResultLayout = findViewById(R.id.result_layout);
        mDeepLayoutBg = findViewById(R.id.deep_clean_bg);
        mDeepLayout = findViewById(R.id.deep_clean_layout);
        mDeepCleanBtn = findViewById(R.id.deep_clean_btn);
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);
        fingerLottie = findViewById(R.id.lottie_view_clean);

        //设置滚动距离监听
        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onContentScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY);
        });

        //显示深度清理页面
        if (CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            //展示结果页
            PageEventTracker.trackState(StringDecoder.decode(""), currentState);

            // The extra show event is recorded only while a home return is pending, the same flag
            // that finish checks.
            if (AppPrefs.isHomeReturnPending()) {
                PageEventTracker.trackAdShow(StringDecoder.decode(""), StringDecoder.decode(""), currentState + StringDecoder.decode(""));
            }
            PageEventTracker.trackFrom(currentState+StringDecoder.decode(""),mFromWhere);
            switch (resultType) {
                case 0:
                    PageEventTracker.trackDeepClean(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);

                    break;
                case 1:
                    PageEventTracker.trackDeepClean(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
                default:
                    break;
            }
            //初始化提示View
            if (mAdTipView == null) {
                // Created once; the reward video's onAdShowed calls showTip on it.
                mAdTipView = new AdTipView(this);
                if (CommonSettingConfig.getInstance().isAdTipStyle3()) {
                    mAdTipView.setStyleLayout(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setStyleLayout(R.layout.business_common_ad_tip_style2);
                }
                mAdTipView.setup(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        null);
            }
            //随机生成清理大小
            String size = new Random().nextInt(400) + 100 + "";
            // The size is random, not measured. nextInt(400) yields 0 to 399, so the text runs
            // from 100 to 499; for example, 250 + 100 gives "350". The same string goes to the
            // result view, so the panel and the result agree.
            mDeepCleanSizeView.setText(size);
            mDeepCleanResult.setResultSize(size);
            // Drops the result layout's background and shows the deep-clean background and panel
            // instead.
            mResultLayout.setBackground(null);
            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);

            mDeepLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    PageEventTracker.trackState(StringDecoder.decode(""), currentState);
                    switch (resultType) {
                        case 0:
                            PageEventTracker.trackDeepClean(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                            break;
                        case 1:
                            PageEventTracker.trackDeepClean(StringDecoder.decode(""),StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                            break;
                        default:
                            break;
                    }

                    // A recorded failure skips the video once and shows the result directly.
                    // Otherwise the result appears only from the video's onAdClosed callback.
                    if (recordAdLoadOrShowFail){
                        recordAdLoadOrShowFail = false;
                        showDeepCleanResult();
                    }else{
                        if (mRewardVideoWorker != null) {
                            mRewardVideoWorker.show(ResultPageActivity.this);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });


            fingerLottie.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping the finger animation acts as a tap on the panel, then stops the
                    // animation.
                    mDeepLayout.performClick();
                    fingerLottie.cancelAnimation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The result view's own back action uses the same exit path as the back key while that
            // view is visible.
            mDeepCleanResult.setClickBack(()->{
                clickDeepCleanBack();
                return null;
            });
        } else {
            //未开启深度清理时的埋点
            PageEventTracker.trackFrom(currentState + StringDecoder.decode(""),mFromWhere);
        }
        // Runs for every type, whether or not the deep-clean panel was shown.
        mResultTips.bindResult(resultType, resultTip);
        findViewById(R.id.iv_action_back).setOnClickListener(view -> {
            backClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * 加载结果页广告
     */
    private void loadAd() {
        // The worker is created once and reused, and every call still triggers load. The ad is
        // shown as soon as it loads and is rendered by ResultNativeAdView into mFlAdContainer.
        if (mAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();

            //设置自定义模板
            adWorkerParams.setCusStyleRenderFactory((style,activity, parent, requestInfo) -> new ResultNativeAdView(activity, parent));

            adWorkerParams.setBannerContainer(mFlAdContainer);
            
            mAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    if (mAdWorker != null) {
                        mAdWorker.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    // Load failures of this ad are toasted whatever DebugFlags reports, unlike the
                    // bottom ad.
                    Toast.makeText(mContext, StringDecoder.decode("") + message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }
            });
        }
        mAdWorker.load();
    }

    //结果页底部广告
    private void loadAd2() {
        // The bottom container becomes visible before any ad has loaded into it.
        mFlAdBottom.setVisibility(View.VISIBLE);
        if (mFlBottomAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();

            //设置自定义模板
            adWorkerParams.setCusStyleRenderFactory((style,activity, parent, requestInfo) -> new BottomNativeAdView(activity, parent));

            adWorkerParams.setBannerContainer(mFlAdBottom);

            mFlBottomAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        mFlBottomAdWorker.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    // Failures are toasted only when DebugFlags.isDebug() is true.
                    if (DebugFlags.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }
            });
        }
        mFlBottomAdWorker.load();
    }

    /**
     * 预加载激励视频广告
     */
    private void preLoadRewardAd() {
        // Returns early in review mode or when deep clean is off for resultType, leaving
        // mRewardVideoWorker null, so panel taps then play no video.
        if (AppStatePrefs.isReviewMode(this)) {
            return;
        }
        
        if (!CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            return;
        }
        
        // The listener ties the video to the deep-clean flow. Closing it reveals the result, and
        // any load or show failure sets recordAdLoadOrShowFail so that the next tap bypasses the
        // video.
        if (mRewardVideoWorker == null) {
            mRewardVideoWorker = new VideoAdWorker(this,
                    StringDecoder.decode(""));
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    showDeepCleanResult();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // mAdTipView exists only if initView built the deep-clean panel.
                    if (mAdTipView != null) {
                        mAdTipView.showTip();
                    }
                    //广告展示
                    PageEventTracker.trackState(StringDecoder.decode(""), currentState);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    recordAdLoadOrShowFail = true;
                }
            });
        }
        // preload only fetches the video; it is shown later from the deep-clean panel tap.
        mRewardVideoWorker.preload();
    }

    /**
     * 预加载返回广告
     */
    private void preloadBackAd() {
        // The back ad renders through ScreenAdView into mFlAdScreen. That container stays hidden
        // until onAdShowed, and a successful load only clears the container's existing views.
        if (mBackAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            final AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((style, activity, parent, requestInfo) -> new ScreenAdView(activity, parent));

            adWorkerParams.setBannerContainer(mFlAdScreen);
            mBackAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    if (mFlAdScreen != null) {
                        mFlAdScreen.removeAllViews();
                    }
                }

                @Override
                public void onAdFailed(String message) {
                    // From here on, backClick and onBackPressed skip this ad and leave directly.
                    isLoadScreenFailed = true;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing, clicking or failing to show the back ad all end the page, because
                    // the ad is shown only as part of leaving.
                    finish();
                }

                @Override
                public void onAdClicked() {
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdShowed() {
                    // The visibility change is posted to the container's message queue, so it runs
                    // after this callback returns.
                    mFlAdScreen.post(() -> showAdScreen());
                    super.onAdShowed();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                private void showAdScreen() {
                    mFlAdScreen.setVisibility(View.VISIBLE);
                }
            });
        }
        mBackAdWorker.load();
    }

    /**
     * Records page-entry events for types 3 to 6 only; other types record nothing here.
     */
    private void sensorTrackEvent() {
        switch (resultType) {
            case 3:
                EventTracker.trackSensorEvent(StringDecoder.decode(""), "", getString(R.string.sensor_home_into),
                        StringDecoder.decode(""));
                break;
            case 4:
                // 如果有应用名称，带下应用名称
                String app = ActionLauncher.resolveLabel(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackSensorPageWithData(StringDecoder.decode(""),
                        "", app);
                break;
            case 5:
                EventTracker.trackSensorPage(StringDecoder.decode(""));
                break;
            case 6:
                EventTracker.trackSensorPage(StringDecoder.decode(""));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the deep-clean result view and loads its flow ad. The show time is saved to
     * ExpiryStore even when the view is null.
     */
    private void showDeepCleanResult() {
        PageEventTracker.trackState(StringDecoder.decode(""), currentState);
        if (mDeepCleanResult != null){
            mDeepCleanResult.setVisibility(View.VISIBLE);
            mDeepCleanResult.loadDeepCleanResultFlowAd(this);
        }
        ExpiryStore.getInstance().saveShowTime(System.currentTimeMillis());
    }

    /**
     * Navigates through RouteNavigator with the type and tip under the class's key constants and
     * the source as a third string extra; no Context is passed in.
     */
    public static void start(int type, String tip,String from) {

        RouteNavigator.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(KEY_RESULT_TYPE, type)
                .withString(KEY_TIP, tip)
                .withString(StringDecoder.decode(""), from)
                .navigation();
    }

    @Override
    public void finish() {
        // super.finish runs first. The code below still runs, because finish only requests that
        // the activity end.
        super.finish();
        // When a home return is pending, two interval events and an end event are recorded and the
        // flag is cleared before HomeActivity starts.
        if(AppPrefs.isHomeReturnPending()){
            EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), true);
            AppPrefs.setHomeReturnPending(false);
            EventTracker.trackSensorEnd(StringDecoder.decode(""));
            EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), true);
            Intent intent = new Intent(ResultPageActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            // putExtras copies every extra from this page's launch Intent onto the HomeActivity
            // Intent, after the extra set just above.
            intent.putExtras(getIntent());
            startActivity(intent);
        }
        // Only type 0 stores a last time in ExpiryStore; showDeepCleanResult stores its show time
        // separately.
        if(resultType == 0){
            ExpiryStore.getInstance().saveLastTime(System.currentTimeMillis());
        }
        
    }

    @Override
    public void onBackPressed() {
        // Mirrors backClick without the back-press tracking event, and falls back to the default
        // back handling instead of calling finish directly.
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }
        if (!isLoadScreenFailed && mBackAdWorker != null) {
            mBackAdWorker.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_page);
        StatusBarHelper.setTranslate(this);
        // Review mode is read once here and gates every ad load below; preLoadRewardAd also checks
        // it on its own.
        isReview = AppStatePrefs.isReviewMode(this);
        mContext = this;
        // Order matters: currentState must be set before initView uses it in tracking calls.
        calculateState();
        initView();
        sensorTrackEvent();
        if(!isReview){
            loadAd();
            // The bottom ad loads only when bottom ads are enabled and deep clean is off for this
            // type.
            if (CommonSettingConfig.getInstance().isBottomAdEnabled()&& !CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
                loadAd2();
            }
            preloadBackAd();
            preLoadRewardAd();
        }
    }

    @Override
    public void onDestroy() {

        // Records exit events by type; types 0 and 1 also clear their result flags in AppPrefs.
        switch (resultType) {
            case 0:
                String app3 = ActionLauncher.resolveLabel(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackSensorCleanResult(StringDecoder.decode(""), "", app3);
                AppPrefs.setCleanResultFlag(false);
                break;
            case 1:
                String app5 = ActionLauncher.resolveLabel(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackSensorEnd(StringDecoder.decode(""));
                EventTracker.trackSensorResult(StringDecoder.decode(""), "", app5);
                AppPrefs.setBoostResultFlag(false);
                break;
            case 3:
                EventTracker.trackSensorEvent(StringDecoder.decode(""), "", getString(R.string.sensor_home_into),
                        StringDecoder.decode(""));
                break;
            case 4:
                String app4 = ActionLauncher.resolveLabel(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackSensorPageWithData(StringDecoder.decode(""), "", app4);
                break;
            case 5:
                String app1 = ActionLauncher.resolveLabel(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackSensorEventWithDuration(StringDecoder.decode(""), app1,
                        StringDecoder.decode(""), 0L);
                break;
            case 6:
                String app2 = ActionLauncher.resolveLabel(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackSensorEventWithDuration(StringDecoder.decode(""), app2,
                        StringDecoder.decode(""), 0L);
                break;
        }

        // Only the reward video worker is released here. It is set to null so that a later panel
        // tap skips it.
        if (mRewardVideoWorker != null){
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }
        super.onDestroy();

        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and routes it through backClick, so key presses get the tracking
        // event and the deep-clean handling. Returning true marks the key as handled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backClick();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
