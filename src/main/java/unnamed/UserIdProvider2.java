package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.UUID;

/**
 * The user id handed to the content (CPU) ad requests: a random id made once and kept in the app's preferences.
 */
public final class UserIdProvider2 {

    private static final String PREFS_NAME = "cpu_ad_user";
    private static final String KEY_USER_ID = "custom_user_id";

    private static volatile String customUserId;

    private UserIdProvider2() {
    }

    /**
     * @return the kept id (16 hex characters), or "" before the SDK has its application
     */
    public static synchronized String getCustomUserId() {
        if (customUserId != null) {
            return customUserId;
        }
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return "";
        }
        SharedPreferences prefs = application.getSharedPreferences(PREFS_NAME, Application.MODE_PRIVATE);
        String id = prefs.getString(KEY_USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString(KEY_USER_ID, id).apply();
        }
        customUserId = id;
        return id;
    }
}
