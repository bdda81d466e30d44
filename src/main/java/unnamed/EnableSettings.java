package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The on/off switch of a wake-up point (see {@link TypedEnableSetting}), kept in the app's preferences.
 */
public final class EnableSettings {

    private static final String PREFS_NAME = "enable_settings";
    private static final String KEY_ENABLED = "enabled";

    private EnableSettings() {
    }

    /**
     * Stores the switch; with no context the SDK's application is used (and nothing is stored before the SDK
     * is set up).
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
