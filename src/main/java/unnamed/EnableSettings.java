package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 唤醒点的开关（见 {@link TypedEnableSetting}），保存在应用的 preferences 中。
 */
public final class EnableSettings {

    private static final String PREFS_NAME = "enable_settings";
    private static final String KEY_ENABLED = "enabled";

    private EnableSettings() {
    }

    /**
     * 保存开关；没有 context 时使用 SDK 的 application（SDK 设置好之前
     * 不保存任何东西）。
     */
    public static void setEnabled(boolean enabled, Context context) {
        Context appContext = context != null ? context : SceneAdSdk.getApplication();
        if (appContext == null) {
            return;
        }
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLED, enabled)
                .apply();
    }
}
