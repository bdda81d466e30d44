package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * Gets the ads that follow the start ad loading while the start ad's progress runs.
 */
public class AdLoadHelper {

    public static void prepare() {
        SceneAdSdk.preLoadAd();
    }
}
