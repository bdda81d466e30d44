package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 会话标记，保存在 SDK 的应用里；SDK 还没初始化时只在内存中
 */
public class SessionStore {

    private static final String PREFS_NAME = "scenead_session";
    private static final String KEY_FLAGGED = "flagged";

    private boolean flagged;

    private SharedPreferences preferences() {
        Application application = SceneAdSdk.getApplication();
        return application == null ? null : application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFlagged() {
        SharedPreferences preferences = preferences();
        return preferences == null ? flagged : preferences.getBoolean(KEY_FLAGGED, flagged);
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putBoolean(KEY_FLAGGED, flagged).apply();
        }
    }
}
