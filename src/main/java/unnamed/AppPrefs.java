package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 应用的标志和计数器：长期保存的放在 SharedPreferences 中，本次运行
 * 会话的放在内存中。
 */
public class AppPrefs {

    private static final String PREFS_NAME = "app_prefs";

    private static final String KEY_LAUNCHED = "launched";
    private static final String KEY_LAUNCHED_FROM_ALIAS = "launched_from_alias";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_WALLPAPER_SET = "wallpaper_set";
    private static final String KEY_SESSION_TIME = "session_time";
    private static final String KEY_OLD_USER_HANDLED = "old_user_handled";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_FIRST_TIME = "first_time";
    private static final String KEY_AD_SHOW_COUNT = "ad_show_count";
    private static final String KEY_LAST_SHOW_TIME = "last_show_time";
    private static final String KEY_APP_OPEN_NUMBER = "app_open_number";
    private static final String KEY_FUNC_ITEM_REFRESH_TIME = "func_item_refresh_time";
    private static final String KEY_LAST_FUNC_ONE_TIME = "last_func_one_time";
    private static final String KEY_LAST_ACTION_TIME = "last_action_time";
    private static final String KEY_AD_FREE = "ad_free";
    private static final String KEY_BACK_DISABLED = "back_disabled";
    private static final String KEY_DEBUG = "debug";
    private static final String KEY_RESULT_TRACKED = "result_tracked";
    private static final String KEY_TRACK_ENABLED = "track_enabled";
    private static final String KEY_VIDEO_AD_READY = "video_ad_ready";

    /** 本进程启动时应用是否从未被启动过 */
    private static Boolean firstLaunch;

    private static volatile boolean launchAdFinished;
    private static volatile boolean directEnter;
    private static volatile boolean adShown;
    private static volatile boolean externalSceneShowing;
    private static volatile boolean homeReturnPending;
    private static volatile boolean cleanResultShowing;
    private static volatile boolean boostResultShowing;
    private static volatile boolean showScreenAd;
    private static volatile boolean skipScreenAd;

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- 启动

    public static synchronized void setLaunchFlag(boolean launched) {
        isFirstLaunch();
        prefs().edit().putBoolean(KEY_LAUNCHED, launched).apply();
    }

    public static synchronized boolean isFirstLaunch() {
        if (firstLaunch == null) {
            firstLaunch = !prefs().getBoolean(KEY_LAUNCHED, false);
        }
        return firstLaunch;
    }

    public static void setLaunchedFromAlias(boolean fromAlias) {
        prefs().edit().putBoolean(KEY_LAUNCHED_FROM_ALIAS, fromAlias).apply();
    }

    public static void setPrivacyAgreed(boolean agreed) {
        prefs().edit().putBoolean(KEY_PRIVACY_AGREED, agreed).apply();
    }

    public static boolean isWallpaperHandled() {
        return prefs().getBoolean(KEY_WALLPAPER_SET, false);
    }

    public static void setWallpaperSet(boolean set) {
        prefs().edit().putBoolean(KEY_WALLPAPER_SET, set).apply();
    }

    /**
     * 记录启动页上次显示的时间。
     */
    public static void refreshSession() {
        prefs().edit().putLong(KEY_SESSION_TIME, System.currentTimeMillis()).apply();
    }

    public static void setLaunchAdFinished(boolean finished) {
        launchAdFinished = finished;
    }

    public static boolean isOldUserHandled() {
        return prefs().getBoolean(KEY_OLD_USER_HANDLED, false);
    }

    public static void setOldUserHandled(boolean handled) {
        prefs().edit().putBoolean(KEY_OLD_USER_HANDLED, handled).apply();
    }

    public static String getChannel() {
        return prefs().getString(KEY_CHANNEL, "");
    }

    public static long getFirstTime() {
        return prefs().getLong(KEY_FIRST_TIME, 0L);
    }

    public static void setFirstTime(long time) {
        prefs().edit().putLong(KEY_FIRST_TIME, time).apply();
    }

    // ---- 首页插屏广告

    public static int getAdShowCount() {
        return prefs().getInt(KEY_AD_SHOW_COUNT, 0);
    }

    public static void setAdShowCount(int count) {
        prefs().edit().putInt(KEY_AD_SHOW_COUNT, count).apply();
    }

    public static long getLastShowTime() {
        return prefs().getLong(KEY_LAST_SHOW_TIME, 0L);
    }

    public static void setLastShowTime(long time) {
        prefs().edit().putLong(KEY_LAST_SHOW_TIME, time).apply();
    }

    public static int getAppOpenNumber() {
        return prefs().getInt(KEY_APP_OPEN_NUMBER, 0);
    }

    public static void setAppOpenNumber(int number) {
        prefs().edit().putInt(KEY_APP_OPEN_NUMBER, number).apply();
    }

    // ---- 通知栏

    public static long getFuncItemRefreshTime() {
        return prefs().getLong(KEY_FUNC_ITEM_REFRESH_TIME, 0L);
    }

    public static void setFuncItemRefreshTime(long time) {
        prefs().edit().putLong(KEY_FUNC_ITEM_REFRESH_TIME, time).apply();
    }

    public static long getLastFuncOneTime() {
        return prefs().getLong(KEY_LAST_FUNC_ONE_TIME, 0L);
    }

    public static long getLastActionTime() {
        return prefs().getLong(KEY_LAST_ACTION_TIME, 0L);
    }

    public static void setLastActionTime(long time) {
        prefs().edit().putLong(KEY_LAST_ACTION_TIME, time).apply();
    }

    public static void setDirectEnter(boolean direct) {
        directEnter = direct;
    }

    // ---- 开关

    public static boolean isAdFree() {
        return prefs().getBoolean(KEY_AD_FREE, false);
    }

    public static boolean isBackDisabled() {
        return prefs().getBoolean(KEY_BACK_DISABLED, false);
    }

    public static boolean isDebug() {
        return prefs().getBoolean(KEY_DEBUG, false);
    }

    public static boolean isResultTracked() {
        return prefs().getBoolean(KEY_RESULT_TRACKED, false);
    }

    public static boolean isTrackEnabled() {
        return prefs().getBoolean(KEY_TRACK_ENABLED, false);
    }

    public static boolean isTrackingEnabled() {
        return isTrackEnabled();
    }

    public static boolean isVideoAdReady() {
        return prefs().getBoolean(KEY_VIDEO_AD_READY, false);
    }

    // ---- 本次会话

    public static boolean isAdShown() {
        return adShown;
    }

    public static void setAdShown(boolean shown) {
        adShown = shown;
    }

    public static boolean isExternalScene() {
        return externalSceneShowing;
    }

    public static void setExternalSceneShowing(boolean showing) {
        externalSceneShowing = showing;
    }

    public static boolean isHomeReturnPending() {
        return homeReturnPending;
    }

    public static void setHomeReturnPending(boolean pending) {
        homeReturnPending = pending;
    }

    public static void setCleanResultShowing(boolean showing) {
        cleanResultShowing = showing;
    }

    public static void setCleanResultFlag(boolean showing) {
        setCleanResultShowing(showing);
    }

    public static void setBoostResultShowing(boolean showing) {
        boostResultShowing = showing;
    }

    public static void setBoostResultFlag(boolean showing) {
        setBoostResultShowing(showing);
    }

    public static boolean shouldShowScreenAd() {
        return showScreenAd;
    }

    public static void setShowScreenAd(boolean show) {
        showScreenAd = show;
    }

    public static boolean shouldSkipScreenAd() {
        return skipScreenAd;
    }

    public static void setSkipScreenAd(boolean skip) {
        skipScreenAd = skip;
    }
}
