package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 推广渠道激活后开始展示应用外广告
 */
public final class AdDisplayHelper {

    private AdDisplayHelper() {
    }

    /**
     * 刷新应用外广告的配置，按配置展示
     */
    public static void show(Application application) {
        SceneAdSdk.refreshOutAdConfig();
    }
}
