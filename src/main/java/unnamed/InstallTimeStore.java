package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 首次启动时间（用于区分新老用户），保存在 SDK 的应用里；SDK 还没初始化时不保存
 */
public class InstallTimeStore {

    private static final String PREFS_NAME = "scenead_install_time";
    private static final String KEY_INSTALL_TIME = "install_time";

    private SharedPreferences preferences() {
        Application application = SceneAdSdk.getApplication();
        return application == null ? null : application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getInstallTime() {
        SharedPreferences preferences = preferences();
        return preferences == null ? null : preferences.getString(KEY_INSTALL_TIME, null);
    }

    public void setInstallTime(String installTime) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(KEY_INSTALL_TIME, installTime).apply();
        }
    }
}
