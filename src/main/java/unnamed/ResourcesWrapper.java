package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 无论系统字体缩放设为多少，都让应用的文字保持自己的大小。
 */
public class ResourcesWrapper {

    private static final float DEFAULT_FONT_SCALE = 1.0f;

    public static Resources getResources(Resources resources) {
        if (resources == null) {
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != DEFAULT_FONT_SCALE) {
            Configuration fixed = new Configuration(configuration);
            fixed.fontScale = DEFAULT_FONT_SCALE;
            resources.updateConfiguration(fixed, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 新配置是否改变了字体缩放（改变时需要重新修正 resources）。
     */
    public static boolean isConfigChanged(Configuration newConfig) {
        return newConfig != null && newConfig.fontScale != DEFAULT_FONT_SCALE;
    }
}
