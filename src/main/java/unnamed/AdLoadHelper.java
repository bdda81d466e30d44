package unnamed;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 在开屏广告进度运行期间，获取开屏广告之后的广告。
 */
public class AdLoadHelper {

    public static void prepare() {
        SceneAdSdk.preLoadAd();
    }
}
