package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * The app's settings SDK: started with the app's parameters, it keeps the run mode and the ad
 * strategy the server gives (saved in SharedPreferences; empty until the server has answered).
 */
public class Settings2 {

    private static final String PREFS_NAME = "settings2";
    private static final String KEY_MODE = "mode";
    private static final String KEY_STRATEGY = "strategy";

    private static volatile Settings2 instance;

    private SharedPreferences prefs;

    private Settings2() {
    }

    public static Settings2 getInstance() {
        if (instance == null) {
            synchronized (Settings2.class) {
                if (instance == null) {
                    instance = new Settings2();
                }
            }
        }
        return instance;
    }

    public static void applyParams(Context context, SceneAdParams params) {
        Settings2 settings = getInstance();
        synchronized (settings) {
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            settings.prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        Application app = (Application) (context instanceof Application ? context : context.getApplicationContext());
        SceneAdSdk.applicationAttach(app, params.getNotificationConfig());
    }

    public synchronized String getMode() {
        return prefs == null ? "" : prefs.getString(KEY_MODE, "");
    }

    public synchronized String getStrategy() {
        return prefs == null ? "" : prefs.getString(KEY_STRATEGY, "");
    }
}
