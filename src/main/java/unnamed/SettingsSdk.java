package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 应用的设置 SDK：用应用的参数启动，把应用接入广告 SDK，保存服务器下发的运行模式和广告
 * 策略（存在 SharedPreferences 中；服务器应答之前为空）。
 */
public class SettingsSdk {

    private static final String PREFS_NAME = "settings2";
    private static final String KEY_MODE = "mode";
    private static final String KEY_STRATEGY = "strategy";

    private static volatile SettingsSdk instance;

    private SharedPreferences prefs;

    private SettingsSdk() {
    }

    public static SettingsSdk getInstance() {
        if (instance == null) {
            synchronized (SettingsSdk.class) {
                if (instance == null) {
                    instance = new SettingsSdk();
                }
            }
        }
        return instance;
    }

    public static void applyParams(Context context, SceneAdParams params) {
        SettingsSdk settings = getInstance();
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
