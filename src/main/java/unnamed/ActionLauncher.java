package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的小型设置项以及各页面打开来源的键值存储：页面
 * 启动时以页面的 key 记录其来源（打开它的入口），页面再读取
 * 该来源用于其事件上报。
 */
public class ActionLauncher {

    private static final String PREFS_NAME = "action_launcher";

    private static SharedPreferences prefs(Context context) {
        Context base = context == null ? AppGlobals.getContext() : context.getApplicationContext();
        return base.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- 页面来源 ----

    /** 记录页面（key）是从 source 打开的。 */
    public static void launch(Context context, String key, String source) {
        saveString(context, key, source);
    }

    public static void recordEvent(Context context, String key, String source) {
        saveString(context, key, source);
    }

    public static void track(Context context, String key, String source) {
        saveString(context, key, source);
    }

    public static String getSource(Context context, String key) {
        return getString(context, key);
    }

    public static String getSourcePage(Context context, String key) {
        return getString(context, key);
    }

    public static String getExtraString(Context context, String key) {
        return getString(context, key);
    }

    public static String resolveLabel(Context context, String key) {
        return getString(context, key);
    }

    public static String getLabel(Context context, String key) {
        return getString(context, key);
    }

    // ---- 值 ----

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    public static void put(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static float getFloat(String key, float defaultValue) {
        return prefs(null).getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        prefs(null).edit().putFloat(key, value).apply();
    }
}
