package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告设置的存储：是否允许广告
 */
public final class AdConfigStore {

    private static final String PREFS_NAME = "scenead_ad_config";
    private static final String KEY_AD_ENABLED = "ad_enabled";

    private static volatile AdConfigStore instance;

    private final SharedPreferences preferences;

    private AdConfigStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AdConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigStore.class) {
                if (instance == null) {
                    instance = new AdConfigStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setAdEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_AD_ENABLED, enabled).apply();
    }
}
