package unnamed;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.global.AdSourceType;

/**
 * 广点通加载器的广告形式：开屏为开屏，视频广告为激励视频，其余为信息流
 */
public final class AdSourceTypeResolver {

    private AdSourceTypeResolver() {
    }

    public static AdSourceType resolve(AdLoader adLoader) {
        if (adLoader instanceof SplashAdWrapper) {
            return AdSourceType.SPLASH;
        }
        return adLoader.isVideo() ? AdSourceType.REWARD_VIDEO : AdSourceType.FEED;
    }
}
