package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's feature switch and the flag it was started with, kept in SharedPreferences.
 */
public class FeatureSwitch2 {

    private static final String PREFS_NAME = "feature_switch";
    private static final String KEY_FLAG = "flag";
    private static final String KEY_FEATURE_ENABLED = "feature_enabled";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setFlag(String flag) {
        prefs().edit().putString(KEY_FLAG, flag).apply();
    }

    public static void setFeatureEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_FEATURE_ENABLED, enabled).apply();
    }

    public static boolean isEnabled() {
        return prefs().getBoolean(KEY_FEATURE_ENABLED, false);
    }
}
