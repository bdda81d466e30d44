package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

/**
 * The install's channel and activation (as the ad SDK learns them), the old user's stored details,
 * and short descriptions of the app and the system for reports.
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
        return AppContext3.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- channel and activation ----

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

    /** A user of the natural (store) channel rather than of a promotion. */
    public static boolean isNatureUser() {
        return isNatureChannel();
    }

    public static boolean isChannelCheckEnabled() {
        return prefs().getBoolean(KEY_CHANNEL_CHECK, true);
    }

    public static void setActivated(boolean activated) {
        prefs().edit().putBoolean(KEY_ACTIVATED, activated).apply();
    }

    /** The install is not activated with a channel yet. */
    public static boolean shouldActivate() {
        return !prefs().getBoolean(KEY_ACTIVATED, false);
    }

    // ---- app state ----

    public static boolean isRestricted() {
        return ActivityUtils2.isRestricted(AppContext3.getContext());
    }

    /** The home tab shows the modular clean page rather than the plain home page. */
    public static boolean isCleanModuleEnabled() {
        return prefs().getBoolean(KEY_CLEAN_MODULE, false);
    }

    /** The first start still has to go through the guide. */
    public static boolean needsGuide() {
        return prefs().getBoolean(KEY_NEEDS_GUIDE, false);
    }

    public static boolean isAutoStartGranted() {
        return PermissionHelper.isAutoStartPermissionGranted();
    }

    public static boolean isBackgroundPopupGranted() {
        return PermissionHelper.isPopupPermissionGranted(AppContext3.getContext());
    }

    // ---- the old user's details ----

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

    /** The old user's name, "" when none was kept. */
    public static String getStoredUserInfo() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    public static boolean hasStoredUserInfo() {
        return !TextUtils.isEmpty(prefs().getString(KEY_USER_INFO, ""));
    }

    // ---- descriptions ----

    /** "version (code) channel" of this app. */
    public static String getAppInfo() {
        Context context = AppContext3.getContext();
        return AppContext3.getVersionName(context, context.getPackageName()) + " ("
                + AppContext3.getVersionCode(context, context.getPackageName()) + ") " + getChannel();
    }

    public static String getInfo() {
        return getAppInfo() + "; " + getOsName();
    }

    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
