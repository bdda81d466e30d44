/*
 * Runs the launch screen. onCreate styles the window, inflates the StartupView and registers this
 * activity as its finish callback, then records first-start state, timestamps and counters. When
 * doSomethingAfterAuditRequest gets the audit result, it loads or skips the startup ad and reports
 * analytics. It then starts a chain: storage permission, a posted step, then gotoUserAbProgress.
 * That step exits, shows the ad, or first opens wallpaper settings and shows the ad from
 * onActivityResult. exit, guarded by mHasExit, runs once and routes to a guide path, a route
 * target or HomeActivity before finishing.
 */
package com.lorvaria.cleaner.module;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.CleanerSpUtil;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.MainActivity;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.module.home.index.model.HomeViewModel;
import com.lorvaria.cleaner.module.launchad.StartupView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.notification.NewNotificationManager;
import com.lorvaria.cleaner.view.notification.NotificationActionReceiver;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.launch.BaseLaunchActivity;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventTracker;
import unnamed.AccountManager;
import unnamed.ActionLauncher;
import unnamed.CacheStore;
import unnamed.AppPrefs;
import unnamed.ActivityLauncher;
import unnamed.AppInfoUtil;
import unnamed.UserInfoCallback;
import unnamed.EventReporter;
import unnamed.PermissionHelper;
import unnamed.AuditHelper;
import unnamed.StringDecoder;
import unnamed.MemoryManager;
import unnamed.ScreenOnAdTrigger;
import unnamed.FeaturePageLauncher;
import unnamed.MainThreadExecutor;
import unnamed.PerfTimer;
import unnamed.WidgetStats;
import unnamed.AuditConfig;
import unnamed.PermissionRequester;
import unnamed.StartupCallback;
import unnamed.AppInfoUtils;
import unnamed.AppStatePrefs;
import unnamed.RouteNavigator;
import unnamed.ConfigRequester;
import unnamed.NotifyManager;
import unnamed.PageEventTracker;

/**
 * 启动界面
 */

@Route(path = "/main/CleanerADStartActivity")
public class CleanerADStartActivity extends BaseLaunchActivity implements StartupCallback {
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds; the L suffix keeps the product in long
     * arithmetic.
     */
    private static final long TIME_24_HOUR = 24 * 60 * 60 * 1000L;
    private StartupView mStartupView;
    /**
     * Replaced in onCreate by AppStatePrefs.isFirstStart; setWallpaperIfNeed and onActivityResult
     * choose between two tag values based on it.
     */
    private boolean mIsFirst = true;

    /**
     * When no JUMP_TO extra is present, exit navigates to this URI, and it takes precedence over
     * path.
     */
    @Autowired(name = "routeUri")
    public Uri routeUri = null;

    /**
     * Used by exit only when routeUri is null; if both are null only HomeActivity opens.
     */
    @Autowired(name = "path")
    public String path = null;

    /**
     * Forwarded to HomeActivity in gotoHomeActivity; the local variables named from in exit and
     * initData are the integer JUMP_FROM extra, not this field.
     */
    @Autowired(name = "from")
    public String from = null;

    /**
     * Forwarded by gotoHomeActivity to HomeActivity under the JUMP_DATA key.
     */
    @Autowired
    public String jumpData = null;

    /**
     * Values of the JUMP_FROM int extra compared in exit and initData; any other value, including
     * the -1 default, gets no special handling.
     */
    public static final int JUMP_FROM_TYPE_NOTIFICATION = 1;// 推送进入
    public static final int JUMP_FROM_TYPE_WIDGET = 2; // 小桌面进入

    private boolean isWaitingOAID = false;
    private boolean toggleKey = true;

    private static final String INIT_MAIN_SERVICE_TASK = StringDecoder.decode("");

    /**
     * 启动日志
     */
    private static final String APP_START_LOG = StringDecoder.decode("");

    /**
     * 禁用读取手机状态权限
     */
    private static final String DENIED_READ_PHONE_STATE = StringDecoder.decode("");

    /**
     * 禁用读取外部存储权限
     */
    private static final String DENIED_READ_EXTERNAL_STORAGE = StringDecoder.decode("");

    /**
     * 设置壁纸的请求码
     */
    public static final int REQUEST_CODE_SET_WALLPAPER = 1001;

    /**
     * 跳转类型
     */
    public static final String JUMP_TO = StringDecoder.decode("");

    /**
     * 跳转来源
     */
    public static final String JUMP_FROM = StringDecoder.decode("");

    public static final String JUMP_DATA = StringDecoder.decode("");

    /**
     * 跳转到首页action
     */
    public static final String HOME_ACTION = StringDecoder.decode("");

    private IAccountService accountProvider;

    /**
     * Window setup and setContentView come first because findViewById needs the inflated layout;
     * state, counters, the privacy check and intent flags follow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(-1, -1);
        PerfTimer.startTimer();
        CleanerSpUtil.Companion.onLaunch();
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + this.toString());
        // From Lollipop the window draws the system bar backgrounds itself with a transparent
        // status bar and translucent navigation; older versions only get a translucent status bar
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_cleaner_start_normal);
        // Only logs and tracks a boolean extra of the starting Intent; it does not change the
        // launch flow.
        checkPullUpSuccess();
        mStartupView = (StartupView) findViewById(R.id.start_up_view);
        // Nothing navigates away until exit runs, reached from finishAd or from gotoUserAbProgress
        // when the ab step is skipped.
        mStartupView.setFinishCallback(this);
        mIsFirst = AppStatePrefs.isFirstStart(getApplication());
        EventTracker.trackFirstLaunch(mIsFirst);
        EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), true);
        PageEventTracker.trackEventName(StringDecoder.decode(""));
        // Stores the current time only while the stored value is still 0, so once set it is not
        // overwritten by later launches.
        if (CacheStore.getLong(StringDecoder.decode("")) == 0) {
            CacheStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
        initData();
        SceneAdSdk.addOperationCount();
        checkPrivacy();
        EventTracker.trackEventOnce(StringDecoder.decode(""));

        recordTimeAndCount();

        // A true boolean extra marks privacy as agreed and records an interval event; a missing
        // intent or extra leaves this step without effect.
        if (getIntent() != null && getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            AppPrefs.setPrivacyAgreed(true);
            EventReporter.trackInterval(StringDecoder.decode(""));
        }

        // The static flag set by NotificationActionReceiver is consumed once. A launch with it set
        // only clears it; every other launch marks privacy as agreed.
        if (NotificationActionReceiver.launchedFromNotification) {
            NotificationActionReceiver.launchedFromNotification = false;
        } else {
            AppPrefs.setPrivacyAgreed(true);
        }
    }

    private void checkPullUpSuccess() {
        Intent intent = getIntent();
        boolean isPullUpActivity = intent.getBooleanExtra(StringDecoder.decode(""), false);
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + isPullUpActivity);
        if (isPullUpActivity) {
            EventTracker.trackEvent(StringDecoder.decode(""));
        }

    }

    /**
     * unbindService on a connection that was never bound throws IllegalArgumentException, so
     * unbinding depends on isRegisterCleaner.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mServiceConn != null && isRegisterCleaner) {
            unbindService(mServiceConn);
        }
    }

    @Override
    public void loadAd() {

    }

    /**
     * Both outcomes register user info callbacks, report refer, prefetch home tab data and start
     * the permission chain; only a failed audit loads the startup ad and refreshes notification
     * permission.
     */
    @Override
    public void doSomethingAfterAuditRequest(boolean auditPass) {
        if (!auditPass) {
            loadAdEvent();
            NewNotificationManager.getInstance().checkPermissionAndRefresh();
        } else {
            ScreenOnAdTrigger.getInstance().unregisterReceiver(this);
            AuditHelper.INSTANCE.clear();
        }
        AppStatePrefs.onAuditResult(this, auditPass);
        String refer;
        if (auditPass) {
            refer = StringDecoder.decode("");
        } else {
            refer = StringDecoder.decode("");
            // On error nothing is saved, so any previously stored channel stays as it was.
            ConfigRequester.getInstance().requestConfig(data -> {
                String channel = data.optJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode(""));
                AppStatePrefs.saveChannel(channel);
            }, error -> {
            });
        }
        // The callbacks only track events and refresh notifications; they do not affect the launch
        // flow.
        AccountManager.getInstance().getUserService().addUserInfoCallback(new UserInfoCallback() {
            @Override
            public void onUserId(String userId) {
                PageEventTracker.trackEventName(StringDecoder.decode(""));
            }

            @Override
            public void onUserInfo(UserInfoBean userInfo) {
                PageEventTracker.trackEventName(StringDecoder.decode(""));
                NotifyManager.getInstance().refresh(notification -> {
                });
            }
        });
        // When the audit passed, an extra event is tracked and AuditConfig's audit flag is turned
        // off.
        if (auditPass) {
            PageEventTracker.trackEventParams(
                    StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""));
            AuditConfig.INSTANCE.setAuditEnabled(false);
        }
        // refer holds one of two values chosen by auditPass and is reported on both paths.
        PageEventTracker.trackEventParams(StringDecoder.decode(""), StringDecoder.decode(""),
                refer);
        // The new HomeViewModel is not kept; only what loadTabDataFromNet does with the
        // application context remains.
        new HomeViewModel(CleanerApplication.get()).loadTabDataFromNet();
        applyStoragePermission();
    }

    /**
     * Runs at most once, since mHasExit is set before any navigation and a repeated call returns
     * at the check. A first launch that needs no guide goes to a routed page. Otherwise a JUMP_TO
     * extra other than -1 selects notification or widget handling, and without one routeUri, then
     * path, is navigated before HomeActivity.
     */
    private void exit() {
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
        if (mHasExit) return;
        mHasExit = true;
        EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), true);
        if (AppPrefs.isFirstLaunch() && !AppInfoUtil.needsGuide()) {
            // This branch finishes without opening HomeActivity, so the routed page replaces the
            // launch screen.
            RouteNavigator.getInstance().route(StringDecoder.decode("")).withBoolean(StringDecoder.decode(""), false).greenChannel().navigation();
            EventTracker.trackEventOnce(StringDecoder.decode(""));
            ActionLauncher.launch(getApplicationContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
            return;
        }
        // 跳转类型 -1 使用原来层流， 其他使用新的层流跳转
        int jumpTo = getIntent().getIntExtra(JUMP_TO, -1);
        // For example, JUMP_TO 3 with JUMP_FROM 2 checks the home stack and then updates the
        // widget with 3; JUMP_TO 3 with JUMP_FROM -1 opens HomeActivity with isShowAd true.
        if (jumpTo != -1) {
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            int from = getIntent().getIntExtra(JUMP_FROM, -1);
            if (from == JUMP_FROM_TYPE_NOTIFICATION) {
                checkHomeActivity();
            } else if (from == JUMP_FROM_TYPE_WIDGET) {
                checkHomeActivity();
                WidgetStats.updateWidget(this, jumpTo);
            } else {
                gotoHomeActivity(true);
            }
        } else {
            // 使用arouter跳转
            if (routeUri != null) {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + routeUri.toString());
                // HomeActivity is still started afterwards, so both the routed page and
                // HomeActivity open.
                RouteNavigator.getInstance().routeByUri(routeUri).navigation();
            } else if (path != null) {
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + path);
                RouteNavigator.getInstance().route(path).navigation();
            }
            gotoHomeActivity(true);
        }
    }

    /**
     * 如果首页不在栈中，则直接跳转到首页
     */
    private void checkHomeActivity() {
        // Opens HomeActivity without the ad only when a current activity is reported and
        // MainActivity is absent from the stack; otherwise nothing is started here.
        if (AppInfoUtils.getCurrentActivity(getApplicationContext()) != null
                && !ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            gotoHomeActivity(false);
        }
    }

    @Override
    public void finishAd() {
        exit();
    }

    private ServiceConnection mServiceConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is set, and putExtras copies every extra of the starting Intent after
     * the explicit ones. A starting extra with the same key replaces isShowAd, from or jumpData.
     */
    private void gotoHomeActivity(boolean isShowAd) {
        Intent intent = new Intent(CleanerADStartActivity.this, HomeActivity.class);
        // 启动模式
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 是否显示广告
        intent.putExtra(StringDecoder.decode(""), isShowAd);
        intent.putExtra(StringDecoder.decode(""), from);
        intent.putExtra(JUMP_DATA, jumpData);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    /**
     * Set by exit on its first run and never reset.
     */
    private boolean mHasExit;

    /**
     * The next step is posted through MainThreadExecutor rather than called directly; no location
     * permission is requested on this path.
     */
    private void applyLocationPermission() {
        MainThreadExecutor.post(this::proceedAfterLocationPermission);
    }

    private void proceedAfterLocationPermission() {
        gotoUserAbProgress();
    }

    /**
     * 展示广告，第一次启动走设置壁纸流程，非第一次打开直接展示广告
     */
    private void gotoUserAbProgress() {
        if (AppStatePrefs.isAbSkipped(this)) {
            exit();
        } else {
            if (!AppPrefs.isFirstLaunch()) {
                showAd();
            } else {
                setWallpaperIfNeed();
            }
        }
    }

    /**
     * Records a widget jump only when JUMP_TO is not -1 and JUMP_FROM equals
     * JUMP_FROM_TYPE_WIDGET; exit reads the same extras again to decide navigation.
     */
    private void initData() {
        // 跳转类型 -1 使用原来层流， 其他使用新的层流跳转
        int jumpTo = getIntent().getIntExtra(JUMP_TO, -1);
        if (jumpTo != -1) {
            int from = getIntent().getIntExtra(JUMP_FROM, -1);
            if (from == JUMP_FROM_TYPE_WIDGET) {
                WidgetStats.recordJump(jumpTo);
            }
        }
        AppStatePrefs.setLastStartTime(System.currentTimeMillis());
        MemoryManager.get(this).clearMemory();

        AppStatePrefs.setNeedShowAd(getApplicationContext(), false);
    }

    /**
     * Both branches record elapsed time and end in applyLocationPermission. They get there
     * directly when the permission is not denied, or via onStoragePermissionResult after
     * PermissionGuideActivity reports back.
     */
    private void applyStoragePermission() {
        PermissionRequester.requestFor(StringDecoder.decode(""));
        if (PermissionHelper.isDenied(StringDecoder.decode(""))) {
            EventReporter.trackElapsed(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), false);
            PermissionGuideActivity.start(this, getResources().getString(R.string.stroge_permission_tips),
                    this::onStoragePermissionResult,
                    StringDecoder.decode(""));
        } else {
            EventReporter.trackElapsed(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), false);
            applyLocationPermission();
        }
    }

    /**
     * Continues the chain whatever the result; result only appears in the tracked events before
     * PermissionHelper.markGranted runs.
     */
    private void onStoragePermissionResult(boolean result, List<String> successPermission, List<String> failPermission) {
        EventReporter.trackElapsed(
                StringDecoder.decode(""),
                StringDecoder.decode("") + result);
        EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), result);
        PermissionHelper.markGranted(StringDecoder.decode(""));
        applyLocationPermission();
    }

    /**
     * 开始广告
     */
    private void loadAdEvent() {
        // Called only from doSomethingAfterAuditRequest when the audit did not pass.
        mStartupView.loadAd();
    }

    /**
     * When the boolean extra is true, privacy is marked agreed and the daily screen-on ad count is
     * incremented once for this launch.
     */
    private void recordTimeAndCount() {
        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            AppPrefs.setPrivacyAgreed(true);
            ScreenOnAdTrigger.getInstance().incrementDailyCount();
        }
    }

    /**
     * Wallpaper settings open only when the wallpaper is not yet handled and one of the RomUtils
     * checks matches, with the isOppo check limited to Android Q and later. Every other case shows
     * the ad at once. REQUEST_CODE_SET_WALLPAPER lets onActivityResult show the ad when the user
     * returns.
     */
    private void setWallpaperIfNeed() {
        ActivityLauncher.lastSource = StringDecoder.decode(mIsFirst ? "" : "");
        if (AppPrefs.isWallpaperHandled()) {
            showAd();
        } else {
            if (RomUtils.isHuawei() || RomUtils.isVivo() || RomUtils.isXiaomi()
                    || (RomUtils.isOppo() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)) {
                LogUtils.log(APP_START_LOG, StringDecoder.decode(""));
                PageEventTracker.trackEventParams(StringDecoder.decode(""),
                        StringDecoder.decode(""),StringDecoder.decode(""));
                ActivityLauncher.launchWallpaperSetting(this, REQUEST_CODE_SET_WALLPAPER);
                CommonSettingConfig.getInstance().onWallpaperGuideLaunched();
            } else {
                showAd();
            }
        }

    }

    /**
     * A new Intent delivered to this instance is neither injected nor set, so exit and initData
     * keep reading the original getIntent(); only FeaturePageLauncher.enabled is cleared.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FeaturePageLauncher.enabled = false;
    }

    private void showAd() {
        mStartupView.showAdIfReady();
    }

    /**
     * Only the wallpaper request is handled. Whether the wallpaper counts as set comes from
     * ActivityLauncher.isWallpaperSet rather than resultCode, and the ad is shown in both
     * outcomes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + requestCode + StringDecoder.decode("") + resultCode);
        boolean isHandle = false;
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            EventTracker.trackEventWithValue(StringDecoder.decode(""), mIsFirst ? StringDecoder.decode("") : StringDecoder.decode(""));
            isHandle = ActivityLauncher.isWallpaperSet(this);
            if (isHandle) {
                AppPrefs.setWallpaperSet(true);
                LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                EventTracker.trackEventWithValue(StringDecoder.decode(""), mIsFirst ? StringDecoder.decode("") : StringDecoder.decode(""));
            } else {
                EventTracker.trackEventOnce(StringDecoder.decode(""));
            }
            EventReporter.trackIntervalWithFlag(StringDecoder.decode(""), isHandle);
            showAd();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppStatePrefs.setPauseState(AppInfoUtils.getDeviceId(), false);
    }

    private boolean isRegisterCleaner = false;

    /**
     * Runs on every resume, including the first one after onCreate, so the session refresh happens
     * each time the launch screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (toggleKey) {
            toggleKey = false;
        }

        AppPrefs.refreshSession();
    }
}
