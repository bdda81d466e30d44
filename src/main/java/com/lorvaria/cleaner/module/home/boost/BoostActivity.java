/*
 * Runs the memory boost screen. It takes a list of running apps from the launch intent or from
 * scan messages, adds up their memory, plays a rocket and countdown animation, and then swaps in a
 * result view. initView starts the flow: it binds the views, registers BoostMessageHandler with
 * MemoryManager, and then either boosts at once or waits for the enter transition. Data passes
 * through handleLoadRunningAppFinish and refreshMBText into startToAccelerate, whose animation
 * ends in startToAccelerateCallBack. The flags mHasFirstLoad, mHasUploadScanning and
 * mLoadRunningAppFinish, together with the inherited mIsDestroy, stop steps from repeating and
 * stop callbacks from acting after the screen closes.
 */
package com.lorvaria.cleaner.module.home.boost;

import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.RoutePaths;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lorvaria.base.R;
import com.lorvaria.base.base.activity.BaseTitleBarActivity;
import com.lorvaria.base.view.SuperCommonActionbar;
import com.lorvaria.cleaner.activity.PermissionActivity;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.boost.view.BoostListAdapter;
import com.lorvaria.cleaner.module.home.boost.view.BoostNewResultView;
import com.lorvaria.cleaner.module.home.boost.view.BoostNewRocketRocketView;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.module.home.index.style3.bean.CleanTaskEvent;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.CircleTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.SizeFormatter;
import unnamed.ActionLauncher;
import unnamed.AppPrefs;
import unnamed.ScanStateManager;
import unnamed.DebugFlags;
import unnamed.StringDecoder;
import unnamed.MemoryManager;
import unnamed.FlowAdRenderer;
import unnamed.BoostPrefs;
import unnamed.BoostCloseEvent;
import unnamed.TransitionHelper;
import unnamed.BoostMemoryComparator;
import unnamed.ExpiryStore;
import unnamed.Logger;
import unnamed.AppContextHolder;
import unnamed.AdLayoutHelper;
import unnamed.AppStatePrefs;
import unnamed.RouteNavigator;
import unnamed.DateUtils;
import unnamed.TitleBarOptions;

/**
 * @description 加速页面
 */
@Route(path = RoutePaths.boostRoute)
public class BoostActivity extends BaseTitleBarActivity {

    /**
     * Filled by the generated injector from the intent extra of the same name; it defaults to 0
     * when that extra is absent.
     */
    @Autowired(name = "operationAfterCompletion")
    public int operationAfterCompletion = 0;

    public static final int OPERATION_AFTER_COMPLETION_ON_BACK_APP = 1;
    public static final String ACTION_DELETE_ONE = StringDecoder.decode("");
    public static final String SHORT_TIME = StringDecoder.decode("");
    public static final String KEY_DATA = StringDecoder.decode("");
    private final boolean DEBUG = DebugFlags.isEnabled();
    private final String TAG = StringDecoder.decode("");
    @Autowired
    public String source;
    /*************************变量信息*********************************/
    //子视图
    private BoostNewResultView boostNewResultView;
    private BoostNewRocketRocketView boostNewRocketRocketView;
    @Autowired(name = "SHORT_TIME")
    public boolean shortTime;
    /**
     * Holds the number of apps in the last list passed through refreshMBText, and hasData reads
     * it.
     */
    private int count;
    /**
     * Holds the sum of getMemorySize over the current app list. It is recomputed by each
     * refreshMBText call and is the start value of the countdown animation. It is also the size
     * shown by the result view and reported in every tracking event.
     */
    private long totalSize;
    private String fromPage;
    /**
     * Set once the scan-result event has been reported, or once startFirstLoadData has taken over,
     * so that refreshMBText and the empty-scan branch report that event at most once. onDestroy
     * also reads it to decide whether an early-exit event is needed.
     */
    private boolean mHasUploadScanning;
    /**
     * Static, so its value is shared by every BoostActivity instance. onCreate and showFlowAdPage
     * set it to false, and onBackPressed passes it to shieldAdBack.
     */
    public static boolean BOOST_BACK = true;
    private BoostMemoryComparator mBoostMemorySizeComparator;
    //信息Handler，用于接受后台的扫描信息
    private BoostMessageHandler mCallbackHandler = new BoostMessageHandler(Looper.getMainLooper());
    private boolean mLoadRunningAppFinish = false;//防止重复创建多次
    private boolean mHasFirstLoad = false;//防止重复触发

    private ArrayList<BoostAppInfo> boostAppInfoDatas;
    private BoostResultFlowAdFragment boostResultFlowAdFragment;

    private Group groupTitle;
    private TextView tvTitle;
    private TextView tvFreeSize;
    private TextView tvUnit;
    private FrameLayout flAd;
    private FrameLayout adContainer;
    private LottieAnimationView lavRocket;
    private AdWorker mAdWorker;
    private FrameLayout mFlAdBottom;
    /**
     * Set in onResume; refreshMBText reports the milliseconds elapsed since then, or 0 when this
     * is still unset.
     */
    private long mTime;
    private BoostListAdapter mListAdapter;
    /**
     * Returned by PermissionActivity.toOpenPermission and handed back to handlePermissionResult
     * when the request with code 1000 returns.
     */
    private Integer mSinglePermissionId;
    /**
     * Becomes true only in startToAccelerateCallBack. sensorCleanAnimStatus uses it to record
     * whether the user left before or after the animation finished.
     */
    private boolean mIsCleanAnimFinish = false;

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    private void onRocketFlightEnd(boolean isShowResultPageDirect) {
        startToAccelerateCallBack(isShowResultPageDirect);
    }

    private void handleLoadRunningAppFinish(ArrayList<BoostAppInfo> runningApps) {
        // Sorts the list in place with the comparator made in startToLoad, so startToLoad must run
        // before any list reaches this method. The sorted order is the order
        // updateProgressAnimation steps through app names.
        Collections.sort(runningApps, mBoostMemorySizeComparator);
        count = refreshMBText(runningApps, true);
        //清除临时的缓存数据
        AppStatePrefs.clearScanCache();
        //记录扫描到的应用数
        BoostPrefs.setScanAppCount(runningApps.size());
        //保存最后的扫描时间戳
        BoostPrefs.setLastScanTime(System.currentTimeMillis());
    }

    private boolean hasData() {
        return count > 0;
    }

    /**
     * Works out the fragment's flow flag, which is true only when all of these hold: the app is
     * not restricted, the last boost date is not today, a speed task with a value exists, and its
     * reward has not been harvested. Any null along that chain leaves the flag false.
     */
    private void initAdLayout(){
        boolean hasFlowData = false;
        //如果受限，不显示flowloading
        if (!AppStatePrefs.isRestricted(getApplicationContext())) {
            String homeFlow = AppStatePrefs.getLastBoostDate(getApplicationContext());
            if (!DateUtils.getToday().equals(homeFlow)) {
                HomeDataBean.PhoneSpeedTask phoneSpeedTask = CommonSettingConfig.getInstance().getPhoneSpeedTask();
                if (phoneSpeedTask != null) {
                    HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = phoneSpeedTask.getPhoneSpeedTaskValue();
                    if (phoneSpeedTaskValue != null) {
                        //是否领取过奖励
                        hasFlowData = !phoneSpeedTaskValue.isHarvest();
                    }
                }
            }
        }
        //添加广告 start
        boostResultFlowAdFragment = (BoostResultFlowAdFragment) RouteNavigator.getInstance()
                .build(StringDecoder.decode("")).withBoolean(StringDecoder.decode(""), shortTime)
                .withBoolean(StringDecoder.decode(""), hasFlowData)
                .withTransition(0, 0).navigation();
        // The fragment is added to fl_ad and hidden in the same transaction, so it exists for
        // showRewardResult without being visible. commitAllowingStateLoss lets the commit go
        // through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_ad, boostResultFlowAdFragment).hide(boostResultFlowAdFragment).commitAllowingStateLoss();

        if (!AppStatePrefs.isRestricted(this)) {
            AdLayoutHelper.INSTANCE.attachAd(this, adContainer);
        }
        //end
    }

    private void onRocketFlightEndDelayed(boolean isShowResultPageDirect) {
        startToAccelerateCallBack(isShowResultPageDirect);
    }
    /**
     * Maps the falling animated size onto a list position so the title names an app while the
     * numbers count down. For example, with 4 apps and totalSize 400, a value of 250 gives
     * 250*4/400 = 2.5, which truncates to index 2.
     */
    private void updateProgressAnimation(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        Logger.logInfo(StringDecoder.decode("") + value);
        int index = (int) (value * boostAppInfoDatas.size() / totalSize);
        // At the first frame the value equals totalSize, which gives index = size, one past the
        // end. The index is clamped to the last element.
        if(index > boostAppInfoDatas.size() - 1){
            index = boostAppInfoDatas.size() - 1;
        }
        String appName = boostAppInfoDatas.get(index).getAppName();
        String format = String.format(StringDecoder.decode(""), appName);
        tvTitle.setText(format);

        // formatSizeParts returns the number and the unit as separate strings, so they can fill
        // the two text views.
        String[] arr = SizeFormatter.formatSizeParts((long) value, 1);
        tvFreeSize.setText(arr[0]);
        tvUnit.setText(arr[1]);
        Logger.logInfo(StringDecoder.decode("") + Arrays.toString(arr));
    }

    /**
     * Returns early for restricted users. It builds the AdWorker only once and reuses it, but
     * calls load on every call.
     */
    private void loadAd() {
        //如果受限，不显示结果页广告
        if (AppStatePrefs.isRestricted(this)) {
            return;
        }
        if (mAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams params = new AdWorkerParams();
            // Every ad style is rendered by FlowAdRenderer into the supplied container.
            params.setCusStyleRenderFactory((adStyle, context1, bannerContainer, ad) -> {
                return new FlowAdRenderer(context1, bannerContainer);
            });

            params.setBannerContainer(mFlAdBottom);
            mAdWorker = new AdWorker(this, adRequest, params, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    // Old views are removed from the bottom container before show, so a newly
                    // loaded ad does not stack on the previous one.
                    if (mFlAdBottom != null) {
                        mFlAdBottom.removeAllViews();
                    }
                    mAdWorker.show(BoostActivity.this);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdShowFailed() {

                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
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
            });
        }
        mAdWorker.load();
    }

    /**
     * The local count shadows the field, so the caller must store the returned value. The field is
     * assigned only after this method returns.
     */
    private int refreshMBText(ArrayList<BoostAppInfo> runningApps, boolean animation) {
        int count = 0;
        // Keeps a reference to the caller's list rather than a copy, so updateProgressAnimation
        // and showFlowAdPage read this same list.
        boostAppInfoDatas = runningApps;
        totalSize = 0;
        // 1.计算可释放的内存
        for (BoostAppInfo info : runningApps) {
            totalSize += info.getMemorySize();
            count++;
        }
        if (!mHasUploadScanning) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), SizeFormatter.formatSize(totalSize));
                json.put(StringDecoder.decode(""), hasData() ? StringDecoder.decode("") : StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), mTime > 0 ? System.currentTimeMillis() - mTime : 0);
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), EventTracker.getStayDuration());
                EventTracker.track(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mHasUploadScanning = true;
        }
        // Animating from 0 to 0 changes no value; the animator serves only as a 500 ms delay
        // before the title is reset and the animated boost starts.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 0f);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                tvTitle.setText(StringDecoder.decode(""));
                startToAccelerate(false);
            }
        });
        long duration;
        duration = 500;
        valueAnimator.setDuration(duration);
        valueAnimator.start();
        return count;
    }

    /**
     * 开始加速事件
     */
    private void sensorBeginClean() {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), SizeFormatter.formatSize(totalSize));
            json.put(StringDecoder.decode(""), totalSize > 0 ? StringDecoder.decode("") : StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), "");
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), EventTracker.getStayDuration());
            EventTracker.track(StringDecoder.decode(""), json);
            if (DebugFlags.isEnabled()) {
                Toast.makeText(this, EventTracker.getStayDuration() + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the same fields as sensorBeginClean, except that one field holds a status chosen by
     * whether the boost animation reached its end.
     */
    private void sensorCleanAnimStatus (){
        String status = mIsCleanAnimFinish ? StringDecoder.decode("") : StringDecoder.decode("");
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), SizeFormatter.formatSize(totalSize));
            json.put(StringDecoder.decode(""), totalSize > 0 ? StringDecoder.decode("") : StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), "");
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), status);
            json.put(StringDecoder.decode(""), EventTracker.getStayDuration());
            EventTracker.track(StringDecoder.decode(""), json);
            if (DebugFlags.isEnabled()) {
                Toast.makeText(this, EventTracker.getStayDuration() + StringDecoder.decode("") + status, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On Lollipop and newer, loading waits for the shared-element enter transition to end. A 500
     * ms fallback post also calls startFirstLoadData in case the transition never reports its end.
     * The mHasFirstLoad guard makes only the first of these calls take effect.
     */
    private void startEnterTransitionAnimation(View fab) {
        boolean hasEnterAnimation = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            CircleTransform.setupSharedElementTransition(this, fab);
            Transition sharedElementEnterTransition = getWindow().getSharedElementEnterTransition();
            if (sharedElementEnterTransition != null) {
                hasEnterAnimation = true;
                sharedElementEnterTransition.addListener(new TransitionHelper.TransitionEndListener() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // The listener removes itself so that a later run of the same transition
                        // does not start loading again.
                        transition.removeListener(this);

                        startFirstLoadData();
                    }
                });
            }
        }
        // Without an enter transition, loading begins right away in the same call.
        if (!hasEnterAnimation) {
            startFirstLoadData();
        } else {
            if (mCallbackHandler != null) {
                mCallbackHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startFirstLoadData();
                    }
                }, 500);
            }
        }

    }

    /**
     * Runs once per activity and never after it is destroyed. Setting mHasUploadScanning and
     * mLoadRunningAppFinish here keeps refreshMBText from reporting a scan event for data handed
     * in through the intent. With no such data, it falls back to the boost without the countdown.
     */
    private void startFirstLoadData() {
        if (mHasFirstLoad || mIsDestroy) {
            return;
        }
        mHasFirstLoad = true;
        //标记数据扫描完成
        mHasUploadScanning = true;
        mLoadRunningAppFinish = true;
        //当有数据的时候，直接处理数据
        if (boostAppInfoDatas != null && !boostAppInfoDatas.isEmpty()) {
            handleLoadRunningAppFinish(boostAppInfoDatas);
        } else {
            //否则直接开始加速动画
            startToAccelerate(true);
        }
    }

    /**
     * Ignored once the activity is destroyed, because the rocket animation's callback can arrive
     * after back was pressed.
     */
    private void startToAccelerateCallBack(boolean isShowResultPageDirect) {
        if (mIsDestroy) {
            return;
        }
        //标记动画结束
        mIsCleanAnimFinish = true;
        // Tells MemoryManager the boost is done before the result view appears with the final
        // totalSize.
        MemoryManager.getInstance(getApplicationContext()).finishBoost();
        //设置动画可见
        boostNewRocketRocketView.setVisibility(View.INVISIBLE);
        boostNewResultView.setVisibility(View.VISIBLE);
        boostNewResultView.showResult(this, isShowResultPageDirect, totalSize);

        EventTracker.markPageEnter(StringDecoder.decode(""));
        EventTracker.trackPageView(StringDecoder.decode(""), StringDecoder.decode(""));

        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), SizeFormatter.formatSize(totalSize));
            json.put(StringDecoder.decode(""), totalSize > 0 ? StringDecoder.decode("") : StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), "");
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), StringDecoder.decode(""));
            json.put(StringDecoder.decode(""), EventTracker.getStayDuration());
            EventTracker.track(StringDecoder.decode(""), json);

            Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));

            if (DebugFlags.isEnabled()) {
                Toast.makeText(this, EventTracker.getStayDuration() + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始加载
     */
    private void startToLoad(View fab) {
        //1.初始化比较器
        mBoostMemorySizeComparator = new BoostMemoryComparator();
        //2.设置消息回调
        MemoryManager.getInstance(getApplicationContext()).registerCallback(mCallbackHandler);
        //3.扫描重置
        AppStatePrefs.setBoostScanned(getApplicationContext(), false);
        // In short-time mode it skips the enter transition, the scan animation and list loading,
        // and goes straight to the boost without the countdown.
        if (shortTime) {
            //直接开始加速动画
            startToAccelerate(true);
        } else {
            // 先播放放大动画
            startEnterTransitionAnimation(fab);
            //执行扫描动画
            boostNewRocketRocketView.startScanAnimation();
        }

        EventTracker.startDurationTimer(StringDecoder.decode(""));
    }

    /**
     * The views have to be bound before startToLoad, because startToLoad can reach
     * startToAccelerate at once and touch the rocket, title and result views.
     */
    @Override
    public void initView() {
        //设置沉浸式
        toggleNavigationKey(true);
        SuperCommonActionbar actionBar = (SuperCommonActionbar) findViewById(com.lorvaria.cleaner.R.id.boost_title_bar);
        actionBar.getBackImage().setOnClickListener(this::onBackClick);
        boostNewRocketRocketView = findViewById(com.lorvaria.cleaner.R.id.boost_new_rocket_rocket_view);
        flAd = findViewById(R.id.fl_ad);
        groupTitle = findViewById(com.lorvaria.cleaner.R.id.group_title);
        tvTitle = findViewById(com.lorvaria.cleaner.R.id.group_tv_title);
        mFlAdBottom = findViewById(com.speed.version.clean.R.id.fl_ad_bottom);
        tvFreeSize = findViewById(com.speed.version.clean.R.id.group_tv_free_size);
        tvUnit = findViewById(com.speed.version.clean.R.id.group_tv_unit);
        //结果页信息
        boostNewResultView = findViewById(com.lorvaria.cleaner.R.id.boost_result_view);
        //结果页广告区域
        adContainer = findViewById(com.x.s.ig.R.id.fl_ad_container);
        // rootView and baseContentMain are inherited from the base activity. The first child of
        // the content area is passed on as the view for the shared-element transition.
        rootView.setBackgroundResource(com.lorvaria.cleaner.R.drawable.boost_activity_bg);
        actionBar.getTitleTextView().setTextColor(getResources().getColor(com.lorvaria.cleaner.R.color.color_ffffff));
        actionBar.setBackgroundResource(com.lorvaria.cleaner.R.color.color_00000000);
        actionBar.hideUnderLine();
        View llContainer = baseContentMain.getChildAt(0);

        if (shortTime) {
            groupTitle.setVisibility(View.INVISIBLE);
        } else {
            groupTitle.setVisibility(View.VISIBLE);
        }

        sensorBeginClean();
        startToLoad(llContainer);
        // The permission screen opens only when the named boolean extra is both present and true.
        // It opens 600 ms later, with request code 1000, which onActivityResult matches.
        if(getIntent().hasExtra(StringDecoder.decode(""))
                && getIntent().getBooleanExtra(StringDecoder.decode(""),false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSinglePermissionId = PermissionActivity.toOpenPermission(
                            BoostActivity.this, 1000);
                }
            }, 600);
        }

        EventTracker.trackPageOpen(StringDecoder.decode(""));
        EventTracker.markPageEnter(StringDecoder.decode(""));


        if(!TextUtils.isEmpty(source)){
            EventTracker.trackSource(source);
        }
        ExpiryStore.getInstance().setLastBoostTime(System.currentTimeMillis());
        AppStatePrefs.markBoostShown();

        // Created after startToLoad; onNewIntent reads its data list.
        mListAdapter = new BoostListAdapter(getApplicationContext());

        initAdLayout();
        loadAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppContextHolder.setFromActivityResult(true);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000
                && data != null) {
            PermissionActivity.handlePermissionResult(this, mSinglePermissionId);
        }
    }

    /**
     * Back does nothing while AppPrefs reports it disabled. Otherwise the screen closes only when
     * shieldAdBack, given BOOST_BACK, returns true. On close, mIsDestroy is set so that pending
     * handler messages, delayed posts and animation callbacks all return early, and the running
     * animations are cancelled.
     */
    @Override
    public void onBackPressed() {
        if(AppPrefs.isBackDisabled()){
            return;
        }
        if (shieldAdBack(BOOST_BACK)) {
            super.onBackPressed();
            sensorCleanAnimStatus();
            mIsDestroy = true;
            if (boostNewRocketRocketView != null){
                boostNewRocketRocketView.cancelAnimations();
            }
            boostNewResultView.stopAnimations();
        }
    }


    @Override
    public int layoutResID() {
        return com.lorvaria.cleaner.R.layout.activity_boost_new;
    }

    @Override
    public int statusBarMColor() {
        return statusBarColor();
    }

    @Override
    public int backgroundColor() {
        return com.lorvaria.cleaner.R.color.color_00000000;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public int statusBarColor() {
        return com.lorvaria.cleaner.R.color.color_00000000;
    }

    @Override
    public boolean isNeedLightStatusBar() {
        return false;
    }

    @Nullable
    @Override
    public TitleBarOptions titleBarOptions() {
        return null;
    }

    /**
     * The intent list may be null, which makes startFirstLoadData wait for scan messages instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boostAppInfoDatas = getIntent().getParcelableArrayListExtra(KEY_DATA);
        fromPage = ActionLauncher.getExtraString(this, StringDecoder.decode(""));
        BOOST_BACK = false;
    }

    /**
     * Unregisters the handler so MemoryManager stops sending it messages. An early-exit event is
     * reported only when neither scan completion nor scan reporting was ever recorded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().post(new BoostCloseEvent());
        MemoryManager.getInstance(getApplicationContext()).unregisterCallback(mCallbackHandler);

        if (!mLoadRunningAppFinish && !mHasUploadScanning) {
            try {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(""), "");
                json.put(StringDecoder.decode(""), "");
                json.put(StringDecoder.decode(""), "");
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                json.put(StringDecoder.decode(""), EventTracker.getStayDuration());
                EventTracker.track(StringDecoder.decode(""), json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @description 扫描的消息handler
     */
    public class BoostMessageHandler extends Handler {

        public BoostMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages can still be queued after back was pressed, so every case is skipped once
            // mIsDestroy is set.
            if (mIsDestroy) {
                return;
            }

            switch (msg.what) {
                // 扫描结束
                case 30102: {
                    // A non-empty list is handled normally. A null or empty list reports a
                    // zero-size scan event once and then boosts without the countdown.
                    ArrayList<BoostAppInfo> memoryInfos = null;
                    if (msg.obj != null) {
                        memoryInfos = (ArrayList<BoostAppInfo>) msg.obj;
                    }
                    if (memoryInfos != null && !memoryInfos.isEmpty()) {
                        handleLoadRunningAppFinish(memoryInfos);

                    } else {

                        if (!mHasUploadScanning) {
                            try {
                                JSONObject json = new JSONObject();
                                json.put(StringDecoder.decode(""), 0);
                                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                json.put(StringDecoder.decode(""), 0);
                                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                json.put(StringDecoder.decode(""), EventTracker.getStayDuration());
                                EventTracker.track(StringDecoder.decode(""), json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mHasUploadScanning = true;
                        }
                        startToAccelerate(true);
                    }
                    // Set after either branch, so onDestroy does not report the early-exit event.
                    mLoadRunningAppFinish = true;
                }
                break;

                // 扫描开始
                case 30100: {
                    // A new scan clears the finished flag, so an exit during the scan is reported
                    // again in onDestroy.
                    mLoadRunningAppFinish = false;
                }
                break;
                case 30505:
                    finish();
                    break;

                // onResume sets the scan state to 1, so this message closes the activity once it
                // has resumed.
                case 30201:
                    if (ScanStateManager.getInstance(BoostActivity.this.getApplicationContext()).getScanState()
                            == 1) {
                        finish();
                    }
                    break;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the resume time, from which refreshMBText measures the elapsed duration.
        mTime = System.currentTimeMillis();
        ScanStateManager.getInstance(getApplicationContext())
                .setScanState(1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        // Recounts only for the matching action when the int extra differs from -1. It reruns
        // refreshMBText on the adapter's data, which also restarts the 500 ms delay and the boost.
        if (ACTION_DELETE_ONE.equals(action)) {
            final int sizes = intent.getIntExtra(StringDecoder.decode(""), -1);
            if (sizes != -1) {
                refreshMBText(mListAdapter.getDatas(), true);
            }
        }
    }

    /**
     * 操作打开结果页
     */
    public void showFlowAdPage() {
        // The result page is started before the mIsDestroy check, so it opens even if back was
        // already pressed. The view update and the event post are skipped in that case. The count
        // text uses boostAppInfoDatas, so that list must not be null here.
        BOOST_BACK = false;
        ResultPageActivity.start(1, boostAppInfoDatas.size() + StringDecoder.decode(""), fromPage);
        if (mIsDestroy) {
            return;
        }
        if (boostNewResultView != null) {
            //标记已显示过直接结果
           boostNewResultView.setHasShowFlowResult(true);
        }
        EventBus.getDefault().post(new CleanTaskEvent(10));
        finish();
    }

    /**
     * Relies on initAdLayout having already created the fragment.
     */
    public void showRewardResult(String adStatus) {
        boostResultFlowAdFragment.showResultRewardView(adStatus);
    }

    /**
     * Both branches play the rocket animation for 3000 ms, and its end leads to
     * startToAccelerateCallBack with startWithoutAnimation as isShowResultPageDirect. Only the
     * false branch also runs a countdown from totalSize to 0 over the same 3000 ms. That countdown
     * drives updateProgressAnimation, so it needs a non-empty boostAppInfoDatas.
     */
    public void startToAccelerate(boolean startWithoutAnimation) {
        String fromPage = ActionLauncher.getExtraString(getApplicationContext(), StringDecoder.decode(""));
        EventTracker.startEventTimer(StringDecoder.decode(""));
        EventTracker.trackEventWithSource(StringDecoder.decode(""), "", fromPage);
        boolean isShowResultPageDirect = startWithoutAnimation;
        if (startWithoutAnimation) {
            boostNewRocketRocketView.setVisibility(View.VISIBLE);
            boostNewRocketRocketView.playBoostAnimation(3000, () -> onRocketFlightEnd(isShowResultPageDirect));
        } else {
            boostNewRocketRocketView.setVisibility(View.VISIBLE);
            boostNewRocketRocketView.playBoostAnimation(3000, () -> onRocketFlightEndDelayed(isShowResultPageDirect));

            ValueAnimator animator = ValueAnimator.ofFloat(totalSize, 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(animation -> updateProgressAnimation(animation));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // The title and size group stays on screen only for the countdown and is
                    // hidden when the countdown finishes.
                    groupTitle.setVisibility(View.INVISIBLE);
                }
            });
            animator.setDuration(3000);
            animator.start();

        }
    }
}
