package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕信息
 */
public class ScreenInfo {

    private static final ScreenInfo INSTANCE = new ScreenInfo();

    private ScreenInfo() {
    }

    public static ScreenInfo getInstance() {
        return INSTANCE;
    }

    /**
     * 屏幕分辨率，格式：宽x高（像素）
     */
    public String getScreenInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }
}
