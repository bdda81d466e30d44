package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 保存在 preferences 中的全局状态：启动页获取的商店审核（audit）模式、首次
 * 启动和安装时间、首页分数和引导、tab 数据、广告和上报日期。
 */
public class AppStatePrefs {

    private static final String PREFS_NAME = "activity_utils";

    private static final String KEY_AUDIT_MODE = "audit_mode";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_FIRST_START_TIME = "first_start_time";
    private static final String KEY_LAST_START_TIME = "last_start_time";
    private static final String KEY_NEED_SHOW_AD = "need_show_ad";
    private static final String KEY_PAUSE_STATE_PREFIX = "pause_state_";
    private static final String KEY_BACK_AD_SHOW_TIME = "back_ad_show_time";
    private static final String KEY_AD_SHOWN_TIME = "ad_shown_time";
    private static final String KEY_BOOST_TIME = "boost_time";
    private static final String KEY_BOOST_SCANNED = "boost_scanned";
    private static final String KEY_BOOST_SCAN_CACHE = "boost_scan_cache";
    private static final String KEY_TAB_DATA = "tab_data";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";
    private static final String KEY_HOME_GUIDE_SHOWN = "home_guide_shown";
    private static final String KEY_HOME_SCORE = "home_score";
    private static final String KEY_WIDGET_1X1_ADDED = "widget_1x1_added";
    private static final String KEY_WIDGET_ENABLED = "widget_enabled";
    private static final String KEY_FROM_PUSH_AUTHORITY = "from_push_authority";
    private static final String KEY_OLD_USER = "old_user";
    private static final String KEY_OLD_USER_FLAG = "old_user_flag";
    private static final String KEY_OLD_USER_ID = "old_user_id";
    private static final String KEY_CHANNEL_REPORT_DATE = "channel_report_date";
    private static final String KEY_LAUNCHER_REPORT_DATE = "launcher_report_date";
    private static final String KEY_USER_INFO_JSON = "user_info_json";
    private static final String KEY_SILENT_BIG_FILE_SCAN = "silent_big_file_scan";
    private static final String KEY_HOME_PERMISSION_DIALOG = "home_permission_dialog";
    private static final String KEY_HOME_PERMISSION_DIALOG_BLOCKED = "home_permission_dialog_blocked";
    private static final String KEY_REQUEST_PERMISSIONS_DIRECTLY = "request_permissions_directly";
    private static final String KEY_DAILY_PERMISSION_REQUEST = "daily_permission_request";
    private static final String KEY_LAST_PERMISSION_REQUEST_TIME = "last_permission_request_time";

    private static boolean playingAnim;

    private static SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String formatDay(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    /** 在首次使用前预先加载 preferences 文件。 */
    public static void prepare() {
        prefs();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    // ---- 商店审核（audit）模式：简单应用，无广告 ----

    /**
     * 启动页的审核请求已返回：auditPass 为 true 表示应用正在审核中。
     */
    public static void onAuditResult(Context context, boolean auditPass) {
        prefs(context).edit().putBoolean(KEY_AUDIT_MODE, auditPass).apply();
    }

    public static boolean isReviewMode(Context context) {
        return prefs(context).getBoolean(KEY_AUDIT_MODE, false);
    }

    public static boolean isMarketChecking(Context context) {
        return isReviewMode(context);
    }

    public static boolean isRestricted(Context context) {
        return isReviewMode(context);
    }

    public static boolean isSimpleMode(Context context) {
        return isReviewMode(context);
    }

    public static boolean isAbSkipped(Context context) {
        return isReviewMode(context);
    }

    public static boolean isEnabled(Context context) {
        return !isReviewMode(context);
    }

    public static boolean isResultEnabled(Context context) {
        return !isReviewMode(context);
    }

    public static boolean shouldSkipAd(Context context) {
        return isReviewMode(context);
    }

    public static boolean isAdBlocked(Context context) {
        return isReviewMode(context);
    }

    public static boolean shouldReportAdShow(Context context) {
        return !isReviewMode(context);
    }

    public static boolean isAdEnabled() {
        return !isReviewMode(AppGlobals.getContext());
    }

    public static boolean isHomeAdEnabled() {
        return isAdEnabled() && prefs().getBoolean(KEY_NEED_SHOW_AD, true);
    }

    public static boolean isPopupAdEnabled() {
        return isAdEnabled();
    }

    public static void setNeedShowAd(Context context, boolean needShowAd) {
        prefs(context).edit().putBoolean(KEY_NEED_SHOW_AD, needShowAd).apply();
    }

    public static void saveChannel(String channel) {
        prefs().edit().putString(KEY_CHANNEL, channel).apply();
    }

    // ---- 启动和安装 ----

    /**
     * 有史以来第一次启动时为 true；记录该次启动的时间。
     */
    public static boolean isFirstStart(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.contains(KEY_FIRST_START_TIME)) {
            return false;
        }
        prefs.edit().putLong(KEY_FIRST_START_TIME, System.currentTimeMillis()).apply();
        return true;
    }

    public static long getFirstStartTime() {
        return prefs().getLong(KEY_FIRST_START_TIME, 0L);
    }

    public static void setLastStartTime(long time) {
        prefs().edit().putLong(KEY_LAST_START_TIME, time).apply();
    }

    public static long getInstallTime() {
        Context context = AppGlobals.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    public static void setPauseState(String deviceId, boolean paused) {
        prefs().edit().putBoolean(KEY_PAUSE_STATE_PREFIX + deviceId, paused).apply();
    }

    // ---- activity ----

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isDestroyed(Activity activity) {
        return isActivityInvalid(activity);
    }

    /** 本应用是否有 activity 位于用户前台。 */
    public static boolean isAlive(Context context) {
        Activity top = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        return top != null && !top.isFinishing();
    }

    // ---- 广告 ----

    public static long getLastBackAdShowTime() {
        return prefs().getLong(KEY_BACK_AD_SHOW_TIME, 0L);
    }

    public static void saveBackAdShowTime() {
        prefs().edit().putLong(KEY_BACK_AD_SHOW_TIME, System.currentTimeMillis()).apply();
    }

    public static void saveLastShownTime(long time) {
        prefs().edit().putLong(KEY_AD_SHOWN_TIME, time).apply();
    }

    // ---- 加速 ----

    public static void markBoostShown() {
        prefs().edit().putLong(KEY_BOOST_TIME, System.currentTimeMillis()).apply();
    }

    public static long getLastBoostTime() {
        return prefs().getLong(KEY_BOOST_TIME, 0L);
    }

    /** 上次加速的日期（yyyy-MM-dd），从未加速时为 ""。 */
    public static String getLastBoostDate(Context context) {
        long time = prefs(context).getLong(KEY_BOOST_TIME, 0L);
        return time == 0L ? "" : formatDay(time);
    }

    public static void setBoostScanned(Context context, boolean scanned) {
        prefs(context).edit().putBoolean(KEY_BOOST_SCANNED, scanned).apply();
    }

    public static void clearScanCache() {
        prefs().edit().remove(KEY_BOOST_SCAN_CACHE).apply();
    }

    public static long getLastCleanTime() {
        return ExpiryStore.getInstance().getCleanTime();
    }

    public static boolean isSilentBigFileScan(Context context) {
        return prefs(context).getBoolean(KEY_SILENT_BIG_FILE_SCAN, false);
    }

    // ---- 首页 ----

    public static void saveTabData(String tabJson) {
        prefs().edit().putString(KEY_TAB_DATA, tabJson).apply();
    }

    public static String getLocalTabData() {
        return prefs().getString(KEY_TAB_DATA, "");
    }

    public static int getHomeScore() {
        return prefs().getInt(KEY_HOME_SCORE, 0);
    }

    public static void setHomeScore(int score) {
        prefs().edit().putInt(KEY_HOME_SCORE, score).apply();
    }

    /** 老用户已经看过首页列表引导。 */
    public static boolean isOldUser() {
        return prefs().getBoolean(KEY_GUIDE_SHOWN, false);
    }

    public static void markGuideShown() {
        prefs().edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
    }

    public static boolean hasShownHomeGuide() {
        return prefs().getBoolean(KEY_HOME_GUIDE_SHOWN, false);
    }

    public static void markHomeGuideShown() {
        prefs().edit().putBoolean(KEY_HOME_GUIDE_SHOWN, true).apply();
    }

    public static boolean isPlayingAnim() {
        return playingAnim;
    }

    /** 除非系统的动画缩放已关闭，否则播放动画。 */
    public static boolean isAnimationEnabled() {
        float scale = Settings.Global.getFloat(AppGlobals.getContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        return scale != 0f;
    }

    // ---- 小组件 ----

    public static boolean isWidget1x1Added() {
        return prefs().getBoolean(KEY_WIDGET_1X1_ADDED, false);
    }

    public static void setWidget1x1Added(boolean added) {
        prefs().edit().putBoolean(KEY_WIDGET_1X1_ADDED, added).apply();
    }

    public static void setWidgetEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_WIDGET_ENABLED, enabled).apply();
    }

    // ---- 权限 ----

    /** 应用是否从推送打开（此时不显示权限弹窗）。 */
    public static boolean getAuthorityConfig(Context context) {
        return prefs(context).getBoolean(KEY_FROM_PUSH_AUTHORITY, false);
    }

    public static boolean isHomePermissionDialogPending(Context context) {
        return prefs(context).getBoolean(KEY_HOME_PERMISSION_DIALOG, true);
    }

    public static void setHomePermissionDialogFlag(Context context, boolean pending) {
        prefs(context).edit().putBoolean(KEY_HOME_PERMISSION_DIALOG, pending).apply();
    }

    public static boolean isHomePermissionDialogBlocked(Context context) {
        return prefs(context).getBoolean(KEY_HOME_PERMISSION_DIALOG_BLOCKED, isReviewMode(context));
    }

    public static boolean shouldRequestPermissionsDirectly(Context context) {
        return prefs(context).getBoolean(KEY_REQUEST_PERMISSIONS_DIRECTLY, false);
    }

    public static boolean isDailyPermissionRequestEnabled(Context context) {
        return prefs(context).getBoolean(KEY_DAILY_PERMISSION_REQUEST, true);
    }

    public static long getLastPermissionRequestTime(Context context) {
        return prefs(context).getLong(KEY_LAST_PERMISSION_REQUEST_TIME, 0L);
    }

    public static void setLastPermissionRequestTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_PERMISSION_REQUEST_TIME, time).apply();
    }

    // ---- 用户 ----

    public static boolean isOldUserInfo() {
        return prefs().getBoolean(KEY_OLD_USER, false);
    }

    public static boolean getOldUserFlag() {
        return prefs().getBoolean(KEY_OLD_USER_FLAG, false);
    }

    public static String getOldUserId(Context context) {
        return prefs(context).getString(KEY_OLD_USER_ID, "");
    }

    public static void saveUserInfoJson(String json) {
        prefs().edit().putString(KEY_USER_INFO_JSON, json).apply();
    }

    public static String getUserInfoJson() {
        return prefs().getString(KEY_USER_INFO_JSON, null);
    }

    // ---- 每日报告 ----

    public static String getChannelReportDate() {
        return prefs().getString(KEY_CHANNEL_REPORT_DATE, null);
    }

    public static void saveChannelReportDate() {
        prefs().edit().putString(KEY_CHANNEL_REPORT_DATE, DateUtils.getToday()).apply();
    }

    public static String getLauncherReportDate() {
        return prefs().getString(KEY_LAUNCHER_REPORT_DATE, null);
    }

    public static void saveLauncherReportDate() {
        prefs().edit().putString(KEY_LAUNCHER_REPORT_DATE, DateUtils.getToday()).apply();
    }
}
