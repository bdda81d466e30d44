package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 自渲染广告源（直投等）加载器的广告形式：视频广告为激励视频，其余为信息流
 */
public final class AdSourceTypeHelper {

    private AdSourceTypeHelper() {
    }

    public static AdSourceType getAdSourceType(AdLoader adLoader) {
        return adLoader.isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.FEED;
    }
}
