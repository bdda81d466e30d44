package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * Ad format of the loaders of self-rendered ad sources (direct ads, etc.): video ads are rewarded video, the rest are feed ads
 */
public final class AdSourceTypeHelper {

    private AdSourceTypeHelper() {
    }

    public static AdSourceType getAdSourceType(AdLoader adLoader) {
        return adLoader.isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.FEED;
    }
}
