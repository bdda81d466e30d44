package unnamed;

import android.content.Context;

/**
 * 应用内引导安装：创建时向服务端取配置并保存
 */
public class InsideGuideManager {

    private static volatile InsideGuideManager instance;

    private volatile GuideConfig guideConfig;

    private InsideGuideManager(Context context) {
        new ConfigRequest(context).fetchConfig(config -> guideConfig = config);
    }

    public static InsideGuideManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InsideGuideManager.class) {
                if (instance == null) {
                    instance = new InsideGuideManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 已取得的配置，还没取到时为 null
     */
    public GuideConfig getGuideConfig() {
        return guideConfig;
    }
}
