package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONObject;

/**
 * 广告开关：关闭时不再上报 SDK 的事件
 */
public final class AdSwitchController {

    private static volatile AdSwitchController instance;

    private volatile boolean enabled = true;

    private AdSwitchController() {
    }

    public static AdSwitchController getInstance() {
        if (instance == null) {
            synchronized (AdSwitchController.class) {
                if (instance == null) {
                    instance = new AdSwitchController();
                }
            }
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void trackEvent(String event, JSONObject properties) {
        Application application = SceneAdSdk.getApplication();
        if (!enabled || application == null) {
            return;
        }
        SdkEventTracker.getInstance(application).track(event, properties);
    }
}
