package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the app's small settings and of where each page was opened from: a page's
 * launch records its source (the entry that opened it) under the page's key, and the page reads
 * it back for its events.
 */
public class ActionLauncher {

    private static final String PREFS_NAME = "action_launcher";

    private static SharedPreferences prefs(Context context) {
        Context base = context == null ? AppContext3.getContext() : context.getApplicationContext();
        return base.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- page sources ----

    /** Records that the page (key) was opened from source. */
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

    // ---- values ----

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
