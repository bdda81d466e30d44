package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

/**
 * 安装的渠道和激活状态（由广告 SDK 获得）、老用户保存的信息，
 * 以及用于上报的应用和系统简述。
 */
public class AppInfoUtil {

    private static final String PREFS_NAME = "app_info_util";

    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_SAVED_CHANNEL = "saved_channel";
    private static final String KEY_NATURE_CHANNEL = "nature_channel";
    private static final String KEY_ACTIVATED = "activated";
    private static final String KEY_CHANNEL_CHECK = "channel_check";
    private static final String KEY_CLEAN_MODULE = "clean_module";
    private static final String KEY_NEEDS_GUIDE = "needs_guide";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_FLAG = "user_flag";
    private static final String KEY_USER_INFO = "user_info";

    private static SharedPreferences prefs() {
        return AppGlobals.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- 渠道和激活 ----

    public static String getChannel() {
        return prefs().getString(KEY_CHANNEL, "");
    }

    public static String getAppChannel() {
        return getChannel();
    }

    public static void setChannel(String channel) {
        prefs().edit().putString(KEY_CHANNEL, channel).apply();
    }

    public static boolean isNatureChannel() {
        return prefs().getBoolean(KEY_NATURE_CHANNEL, true);
    }

    public static void setNatureChannel(boolean natureChannel) {
        prefs().edit().putBoolean(KEY_NATURE_CHANNEL, natureChannel).apply();
    }

    /** 自然（商店）渠道的用户，而非推广渠道的用户。 */
    public static boolean isNatureUser() {
        return isNatureChannel();
    }

    public static boolean isChannelCheckEnabled() {
        return prefs().getBoolean(KEY_CHANNEL_CHECK, true);
    }

    public static void setActivated(boolean activated) {
        prefs().edit().putBoolean(KEY_ACTIVATED, activated).apply();
    }

    /** 该安装尚未以渠道激活。 */
    public static boolean shouldActivate() {
        return !prefs().getBoolean(KEY_ACTIVATED, false);
    }

    // ---- 应用状态 ----

    public static boolean isRestricted() {
        return AppStatePrefs.isRestricted(AppGlobals.getContext());
    }

    /** 首页 tab 显示模块化清理页，而非普通首页。 */
    public static boolean isCleanModuleEnabled() {
        return prefs().getBoolean(KEY_CLEAN_MODULE, false);
    }

    /** 首次启动仍需要走引导流程。 */
    public static boolean needsGuide() {
        return prefs().getBoolean(KEY_NEEDS_GUIDE, false);
    }

    public static boolean isAutoStartGranted() {
        return PermissionHelper.isAutoStartPermissionGranted();
    }

    public static boolean isBackgroundPopupGranted() {
        return PermissionHelper.isPopupPermissionGranted(AppGlobals.getContext());
    }

    // ---- 老用户的信息 ----

    public static void saveChannel(String channel) {
        prefs().edit().putString(KEY_SAVED_CHANNEL, channel).apply();
    }

    public static void saveName(String name) {
        prefs().edit().putString(KEY_USER_NAME, name).apply();
    }

    public static void saveFlag(boolean flag) {
        prefs().edit().putBoolean(KEY_USER_FLAG, flag).apply();
    }

    public static void saveUserInfo(String userInfo) {
        prefs().edit().putString(KEY_USER_INFO, userInfo).apply();
    }

    /** 老用户的名字，未保存时为 ""。 */
    public static String getStoredUserInfo() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public static boolean hasStoredUserInfo() {
        return !TextUtils.isEmpty(prefs().getString(KEY_USER_INFO, ""));
    }

    // ---- 描述 ----

    /** 本应用的 "version (code) channel"。 */
    public static String getAppInfo() {
        Context context = AppGlobals.getContext();
        return AppGlobals.getVersionName(context, context.getPackageName()) + " ("
                + AppGlobals.getVersionCode(context, context.getPackageName()) + ") " + getChannel();
    }

    public static String getInfo() {
        return getAppInfo() + "; " + getOsName();
    }

    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
