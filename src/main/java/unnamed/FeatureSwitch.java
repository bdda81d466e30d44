package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 应用的功能开关及其启动时的标志，保存在 SharedPreferences 中。
 */
public class FeatureSwitch {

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
