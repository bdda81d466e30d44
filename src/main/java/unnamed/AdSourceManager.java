package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 广告源（各广告平台）的登记与初始化。接入的平台按类名加载，没打进包的跳过
 */
public final class AdSourceManager {

    private static final String TAG = "AdSourceManager";

    /** 接入的广告源类 */
    private static final String[] SOURCE_CLASSES = {
            "com.obraren.sceneadsdk.gdtcore.GDTSource",
            "com.obraren.sceneadsdk.mustangcore.MustangSource",
    };

    private static volatile AdSourceManager instance;

    private final SceneAdParams params;
    private final Map<String, AdSource> sources = new LinkedHashMap<>();

    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        for (String className : SOURCE_CLASSES) {
            try {
                AdSource source = (AdSource) Class.forName(className).newInstance();
                sources.put(source.getSourceType(), source);
            } catch (Exception e) {
                LogUtils.logd(TAG, "ad source not in the build: " + className);
            }
        }
    }

    public static AdSourceManager getInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * 已建立的实例（须先 getInstance(params)）
     */
    public static AdSourceManager requireInstance() {
        AdSourceManager manager = instance;
        if (manager == null) {
            throw new IllegalStateException("AdSourceManager.getInstance(params) not called");
        }
        return manager;
    }

    public synchronized AdSource getAdSource(String sourceType) {
        return sources.get(sourceType);
    }

    /**
     * 初始化还没初始化的广告源
     */
    public synchronized void initReadySources() {
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }
        for (AdSource source : sources.values()) {
            if (!source.isReady()) {
                try {
                    source.init(application, params);
                } catch (Exception e) {
                    LogUtils.loge(TAG, e);
                }
            }
        }
    }

    /**
     * 广告源配置更新后：初始化还没初始化的广告源
     */
    public void initConfigs() {
        initReadySources();
    }
}
