package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps the app's text at its own size whatever font scale the system is set to.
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
     * Whether the new configuration changes the font scale (the resources must then be fixed again).
     */
    public static boolean isConfigChanged(Configuration newConfig) {
        return newConfig != null && newConfig.fontScale != DEFAULT_FONT_SCALE;
    }
}
