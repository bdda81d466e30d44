/*
 * Shows the result page after an action chosen by the injected resultType, and surrounds it with
 * ads and event tracking. onCreate reads review mode, derives currentState, builds the views in
 * initView and logs entry events. Outside review mode it also loads a banner, an optional bottom
 * ad, a back ad and a reward video. When the config enables deep clean for resultType, a
 * deep-clean section appears: tapping it plays the reward video, and closing that video reveals
 * the deep-clean result view. If the video failed earlier, the result shows at once instead. Back
 * first leaves a visible deep-clean result, otherwise it shows the preloaded back ad, whose close,
 * click or show failure finishes the activity.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorvaria.cleaner.module.home.resultpage.view.NewResultTipsView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.Random;

import unnamed.EventTracker;
import unnamed.ActionLauncher;
import unnamed.AppPrefs;
import unnamed.Unit;
import unnamed.EventReporter;
import unnamed.DebugFlags;
import unnamed.StringDecoder;
import unnamed.ExpiryStore;
import unnamed.BottomAdStyleView;
import unnamed.ScreenAdStyleView;
import unnamed.CustomAdStyleView;
import unnamed.AppStatePrefs;
import unnamed.RouteNavigator;
import unnamed.StatusBarUtils;
import unnamed.PageEventTracker;

@Route(path = "/newResultPage/ResultPageActivity")
public class NewResultPageActivity extends BaseActivity {
    /**
     * Extra keys that start() writes into the route. The public Autowired fields below are filled
     * from the started intent's extras by the injector class.
     */
    private static final String KEY_RESULT_TYPE = StringDecoder.decode("");
    private static final String KEY_TIP = StringDecoder.decode("");
    private static final String KEY_TITLE = StringDecoder.decode("");
    private static final String KEY_RESULT_DESC = StringDecoder.decode("");
    private static final String KEY_RESULT_CONTENT = StringDecoder.decode("");


    private NewResultTipsView mResultTips;

    /**
     * 广告容器
     */
    private FrameLayout mFlAdContainer;
    private Context mContext;

    /**
     * Banner worker for mFlAdContainer, created once by loadAd and shown as soon as it loads.
     */
    private AdWorker mAdWorker;

    /** 结果页点击返回广告*/
    private AdWorker mBackAdWorker;

    /**
     * Selects the tracking branches, the deep-clean config check and currentState. The switches in
     * this class handle the values 0, 1, 3, 4, 5 and 6.
     */
    @Autowired(name = "KEY_RESULT_TYPE")
    public int resultType;

    @Autowired(name = "key_tip")
    public String resultTip;

    @Autowired(name = "key_title")
    public String title;

    @Autowired(name = "key_result_desc")
    public String resultDesc;

    @Autowired(name = "key_result_content")
    public String resultContent;

    /**
     * Passed to PageEventTracker as the source of every page-show and click event.
     */
    @Autowired(name = "scene_form")
    public String mFromWhere;

    /**
     * Made visible only when loadAd2 runs.
     */
    private FrameLayout mFlAdBottom;

    /**
     * Hosts the back ad; it becomes visible only after that ad reports it was shown.
     */
    private FrameLayout mFlAdScreen;

    private AdWorker mFlBottomAdWorker;
    private TextView mTvNewsType;
    private NestedScrollView mNsvContent;
    private ViewGroup mDeepCleanBtn;
    private ViewGroup mDeepLayout;
    private ViewGroup mDeepLayoutBg;
    /**
     * Created only outside review mode and only when deep clean is enabled for resultType, so it
     * can be null when the deep-clean section is tapped.
     */
    private VideoAdWorker mRewardVideoWorker;
    private Boolean recordAdLoadOrShowFail = false; // 广告加载或者显示是否失败了，失败了，用户点击深度清理，直接展示清理结果
    /**
     * Set when the back ad fails to load; once it is true, back finishes the page without an ad.
     */
    private boolean isLoadScreenFailed = false;


    private DeepCleanResultView mDeepCleanResult;
    /**
     * Read once in onCreate; when true, none of the ad workers are created.
     */
    private boolean isReview;
    /**
     * Created only on the deep-clean path in initView, so it stays null for other types;
     * onAdShowed checks for that.
     */
    private AdTipView mAdTipView;
    private boolean isNewsTypeShow = false;

    private TextView mDeepCleanSizeView;
    private ViewGroup mResultLayout;
    private LottieAnimationView fingerLottie;
    /**
     * Prefix for tracking names built in initView. calculateState replaces it only for types 0 and
     * 1.
     */
    private String currentState = StringDecoder.decode("");

    /**
     * Scroll listener set in initView. When bottom ads are enabled, any scroll hides the title,
     * and nothing in this class makes it visible again.
     */
    private void hideNewsTypeOnScroll(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        if (CommonSettingConfig.getInstance().isBottomAdEnabled()) {
            mTvNewsType.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shared by the toolbar back button and the hardware back key. A visible deep-clean result is
     * handled first, so that back path ends the page without showing the back ad.
     */
    private void backClick() {

        if(mDeepCleanResult.getVisibility()==View.VISIBLE){
            clickDeepCleanBack();
            return;
        }

        EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""),"");

        // Shows the back ad while its load has not failed. The back-ad listener then calls finish
        // on close, click or show failure. In review mode the worker is null, so the page finishes
        // directly.
        if (!isLoadScreenFailed && mBackAdWorker!=null) {
            AdWorker adWorker = mBackAdWorker;
            if (adWorker != null) {
                adWorker.show(this);
            }
        } else {
            finish();
        }
    }

    /**
     * Types other than 0 and 1 keep the initial value of currentState.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_result_page);
        StatusBarUtils.setStatusBar(this, null);
        isReview = AppStatePrefs.isReviewMode(this);
        mContext = this;
        // Must run before initView, which appends currentState to its tracking names.
        calculateState();
        initView();
        sensorTrackEvent();
        if (!isReview) {
            loadAd();
            // The bottom slot loads only for types that have no deep-clean section.
            if (CommonSettingConfig.getInstance().isBottomAdEnabled() && !CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
                loadAd2();
            }
            // Both preloads run here so the back ad and the video are ready before the user acts.
            preloadBackAd();
            preLoadRewardAd();
        }
    }

    @Override
    public void onDestroy() {
        // Exit tracking per type. Types 0 and 1 also clear their "result showing" flags in
        // AppPrefs. Type 3 logs the same event that sensorTrackEvent logged on entry.
        switch (resultType) {
            case 0:
                String source = ActionLauncher.getSource(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackPageExit(StringDecoder.decode(""), "", source);
                AppPrefs.setCleanResultShowing(false);
                break;
            case 1:
                String boostSource = ActionLauncher.getSource(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackEvent(StringDecoder.decode(""));
                EventTracker.trackResultExit(StringDecoder.decode(""), "", boostSource);
                AppPrefs.setBoostResultShowing(false);
                break;
            case 4:
                String wxCleanSource = ActionLauncher.getSource(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackSourceEvent(StringDecoder.decode(""), "", wxCleanSource);
                break;
            case 5:
                String packageClean = ActionLauncher.getSource(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackDuration(StringDecoder.decode(""), packageClean, StringDecoder.decode(""), 0L);
                break;
            case 6:
                String optmizePower = ActionLauncher.getSource(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackDuration(StringDecoder.decode(""), optmizePower, StringDecoder.decode(""), 0L);
                break;
            case 3:
                EventTracker.trackFunctionEvent(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
        }
        // Releases the reward video and drops the reference before the activity goes away.
        if (mRewardVideoWorker != null) {
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化layout
     */
    private void initView() {
        mResultTips = findViewById(R.id.view_result_tips);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        mFlAdBottom = findViewById(R.id.fl_ad_bottom);
        mFlAdScreen = findViewById(R.id.fl_ad_screen);
        mTvNewsType = findViewById(R.id.tv_news_type);
        mNsvContent = findViewById(R.id.nsv_content);
        mDeepCleanSizeView = findViewById(R.id.deep_clean_size);
        mResultLayout=findViewById(R.id.result_layout);
        mDeepLayoutBg=findViewById(R.id.deep_clean_bg);
        mDeepLayout = findViewById(R.id.deep_clean_layout);
        mDeepCleanBtn = findViewById(R.id.deep_clean_btn);
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);
        fingerLottie = findViewById(R.id.lottie_view_clean);

        // An empty or missing title keeps the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            mTvNewsType.setText(title);
        }
        // The cast picks the NestedScrollView listener type for the method reference, whose
        // parameters match hideNewsTypeOnScroll.
        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::hideNewsTypeOnScroll);

        // Deep-clean path: logs state and show events, prepares the ad tip, fills in the size and
        // reveals the deep-clean section.
        if (CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            PageEventTracker.trackState(StringDecoder.decode(""), currentState);
            if (AppPrefs.isExternalScene()) {
                PageEventTracker.trackProperty(StringDecoder.decode(""), StringDecoder.decode(""), currentState + StringDecoder.decode(""));
            }
            PageEventTracker.trackPageShow(currentState + StringDecoder.decode(""), mFromWhere);
            switch (resultType) {
                case 0:
                    PageEventTracker.trackClick(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
                case 1:
                    PageEventTracker.trackClick(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
            }
            if (mAdTipView == null) {
                mAdTipView = new AdTipView(this);
                // The config picks which of two tip layouts the reward video shows over its
                // content.
                if (CommonSettingConfig.getInstance().isAdTipStyle3()) {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style2);
                }
                mAdTipView.setTips(StringDecoder.decode(""), StringDecoder.decode(""), null);
            }

            // 随机生成 100~499 的深度清理大小
            String result = "" + (new Random().nextInt(400) + 100);
            // nextInt(400) returns 0 to 399, so a draw of 250 becomes "350". The same string goes
            // to both views so their sizes match.
            mDeepCleanSizeView.setText(result);
            mDeepCleanResult.setResultSize(result);
            mResultLayout.setBackground(null);

            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);
            mDeepLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageEventTracker.trackState(StringDecoder.decode(""), currentState);
                    switch (resultType) {
                        case 0:
                            PageEventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                            break;
                        case 1:
                            PageEventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                            break;
                    }
                    // After an earlier load or show failure, the flag is reset and the result
                    // appears without a video. Otherwise the video plays, and its onAdClosed shows
                    // the result. If the worker is null, the tap does nothing beyond tracking.
                    if (recordAdLoadOrShowFail) {
                        recordAdLoadOrShowFail = false;
                        showDeepCleanResult();
                    } else {
                        if (mRewardVideoWorker != null) {
                            mRewardVideoWorker.show(NewResultPageActivity.this);
                        }
                    }
                }
            });

            // Taps on the finger animation take the same path as taps on the deep-clean section,
            // and then stop the animation.
            fingerLottie.setOnClickListener(v -> {
                mDeepLayout.performClick();
                fingerLottie.cancelAnimation();
            });

            // Back from the deep-clean result view also ends the page through clickDeepCleanBack.
            mDeepCleanResult.setClickBack(this::onDeepCleanBackCallback);

        } else {
            // Types without deep clean log only the page-show event.
            PageEventTracker.trackPageShow(currentState + StringDecoder.decode(""), mFromWhere);
        }

        // Any of these strings may be null if the starting intent lacked that extra.
        mResultTips.setData(resultType, resultTip, resultDesc, resultContent);

        findViewById(R.id.iv_action_back).setOnClickListener(v -> {
            backClick();
        });
    }

    /**
     * Called once from onCreate. The worker is created once, but load runs on every call. A failed
     * load shows a toast with the failure message.
     */
    private void loadAd() {
        if (mAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams params = new AdWorkerParams();

            // Renders the native ad data in CustomAdStyleView inside the banner container.
            params.setCusStyleRenderFactory((adLayoutType, activity, constraintLayout, nativeData) -> new CustomAdStyleView(activity, constraintLayout));

            params.setBannerContainer(mFlAdContainer);

            mAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailed(String message) {
                    Toast.makeText(mContext, StringDecoder.decode("") + message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAdLoaded() {
                    // Shows the banner as soon as it has loaded.
                    if (mAdWorker != null) {
                        mAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onAdShowFailed() {
                }
            });
        }
        mAdWorker.load();
    }

    /**
     * Makes the bottom container visible before the load starts, so the space appears even if the
     * ad later fails.
     */
    private void loadAd2() {
        mFlAdBottom.setVisibility(View.VISIBLE);
        if (mFlBottomAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams params = new AdWorkerParams();

            // The bottom slot uses BottomAdStyleView in place of the banner's custom style.
            params.setCusStyleRenderFactory((adLayoutType, activity, constraintLayout, nativeData) -> new BottomAdStyleView(activity, constraintLayout));

            params.setBannerContainer(mFlAdBottom);

            mFlBottomAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailed(String message) {
                    // Failures are reported by toast only in debug builds.
                    if (DebugFlags.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        mFlBottomAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onAdShowFailed() {
                }
            });
        }
        mFlBottomAdWorker.load();
    }


    /**
     * 预加载激励视频广告
     */
    private void preLoadRewardAd() {
        // Checks review mode again, independently of the check in onCreate.
        if (AppStatePrefs.isReviewMode(this)) {
            return;
        }

        // Without deep clean for this type there is nothing to reward, so no worker is created.
        if (!CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            return;
        }
        if (mRewardVideoWorker == null) {
            mRewardVideoWorker = new VideoAdWorker(NewResultPageActivity.this, StringDecoder.decode(""));
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {

                // Closing the video reveals the deep-clean result. Nothing here checks the reward
                // callbacks first.
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    showDeepCleanResult();
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    // Any of the three failure callbacks sets this flag, so the next tap on the
                    // deep-clean section skips the video.
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // Shows the ad tip view while the video is on screen.
                    if(mAdTipView != null) {
                        mAdTipView.showTip();
                    }

                    PageEventTracker.trackState(StringDecoder.decode(""), currentState);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    recordAdLoadOrShowFail = true;
                }
            });
        }
            // Preload runs on every call, even when the worker already existed.
            mRewardVideoWorker.preload();
    }

        /**
         * Back ad for mFlAdScreen, loaded during onCreate and shown from backClick or
         * onBackPressed.
         */
        private void preloadBackAd() {
            if (mBackAdWorker == null) {
                SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
                AdWorkerParams params = new AdWorkerParams();



                params.setCusStyleRenderFactory((styleType, context1, constraintLayout, nativeAd) -> new ScreenAdStyleView(context1, constraintLayout));
                params.setBannerContainer(mFlAdScreen);
                mBackAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {
                    @Override
                    public void onAdClicked() {
                        // Clicking, closing or failing to show the back ad each end the page, so
                        // the ad is the last screen before it closes.
                        finish();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        finish();
                    }

                    @Override
                    public void onAdFailed(String s) {
                        // From here on, back finishes the page directly instead of trying the ad.
                        isLoadScreenFailed = true;

                    }

                    @Override
                    public void onAdLoaded() {
                        // Clears leftover views from the screen container once a new ad has
                        // loaded.
                        if (mFlAdScreen != null) {
                            mFlAdScreen.removeAllViews();
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        finish();
                    }

                    @Override
                    public void onAdShowed() {
                        // The visibility change is posted to the container's message queue, so it
                        // runs after this callback returns.
                        mFlAdScreen.post(this::showScreenAdView);
                        super.onAdShowed();
                    }

                    private void showScreenAdView() {
                        mFlAdScreen.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onRewardFinish() {
                        super.onRewardFinish();
                    }

                    @Override
                    public void onSkippedVideo() {
                        super.onSkippedVideo();
                    }

                    @Override
                    public void onStimulateSuccess() {
                        super.onStimulateSuccess();
                    }

                    @Override
                    public void onVideoFinish() {
                        super.onVideoFinish();
                    }
                });
            }
            mBackAdWorker.load();

        }

        @Override
        public void onBackPressed() {
            // Follows the same order as backClick but without the click tracking, and falls back
            // to the default back handling.
            if(mDeepCleanResult.getVisibility()==View.VISIBLE){
                clickDeepCleanBack();
                return;
            }

            if (!isLoadScreenFailed && mBackAdWorker!=null) {
                AdWorker preWorker = mBackAdWorker;
                if (preWorker != null) {
                    preWorker.show(this);
                }else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }

        @Override
        public void finish() {
            // super.finish runs first. In an external scene, HomeActivity is then started as a new
            // task carrying this page's extras, so the user lands on the home screen after
            // leaving.
            super.finish();
            if (AppPrefs.isExternalScene()) {
                EventReporter.trackIntervalWithFlag(StringDecoder.decode(""),true);
                AppPrefs.setExternalSceneShowing(false);
                EventTracker.trackEvent(StringDecoder.decode(""));

                EventReporter.trackIntervalWithFlag(StringDecoder.decode(""),true);
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

                intent.putExtras(getIntent());

                startActivity(intent);
            }

            // Only type 0 records a clean finish time, whichever path called finish.
            if (resultType == 0) {
                ExpiryStore.getInstance().setCleanFinishTime(System.currentTimeMillis());
            }
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // The hardware back key is consumed here and routed to backClick.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                backClick();
                return true;
            }

            return  super.onKeyDown(keyCode, event);
        }

    /**
     * Static entry point. It builds the route with the type, the texts and the source under their
     * keys and navigates without a context. Any string argument may be null.
     */
    public static void start(int type, String resultTip, String from, String title, String resultDesc,String resultContent) {
        RouteNavigator.getInstance().build(StringDecoder.decode(""))
                .withInt(KEY_RESULT_TYPE, type)
                .withString(KEY_TIP, resultTip)
                .withString(StringDecoder.decode(""), from)
                .withString(KEY_TITLE, title)
                .withString(KEY_RESULT_DESC, resultDesc)
                .withString(KEY_RESULT_CONTENT, resultContent)
                .navigation();
    }

    /**
     * Entry tracking for types 3 to 6. Types 0 and 1 log their entry events in initView.
     */
    private void sensorTrackEvent() {
        switch (resultType) {
            case 3:
                EventTracker.trackFunctionEvent(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;

            case 4:
                String wxSource = ActionLauncher.getSource(getApplicationContext(), StringDecoder.decode(""));
                EventTracker.trackSourceEvent(StringDecoder.decode(""), "", wxSource);
                break;

            case 5:
                EventTracker.trackPageShow(StringDecoder.decode(""));
                break;

            case 6:
                EventTracker.trackPageShow(StringDecoder.decode(""));
                break;
        }
    }

    /**
     * Makes the result view visible and loads its ad. The deep-clean time is stored even when the
     * view is null. Once the view is visible, back goes to clickDeepCleanBack.
     */
    private void showDeepCleanResult()    {
        PageEventTracker.trackState(StringDecoder.decode(""), currentState);

        if (mDeepCleanResult != null) {
            mDeepCleanResult.setVisibility(View.VISIBLE);
            mDeepCleanResult.loadDeepCleanResultFlowAd(this);
        }
        ExpiryStore.getInstance().setDeepCleanTime(System.currentTimeMillis());
    }

        /**
         * Logs the click and state events for the current type, then finishes without showing the
         * back ad.
         */
        private void clickDeepCleanBack() {
            switch (resultType) {
                case 0:
                    PageEventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
                case 1:
                    PageEventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                    break;
            }

        PageEventTracker.trackState(StringDecoder.decode(""),currentState);
        finish();
    }

    /**
     * Adapts clickDeepCleanBack to a callback that returns Unit; the returned value is null.
     */
    private Unit onDeepCleanBackCallback() {
        clickDeepCleanBack();
        return null;
    }



}
