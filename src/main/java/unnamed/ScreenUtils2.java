package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕信息
 */
public class ScreenUtils2 {

    private static final ScreenUtils2 INSTANCE = new ScreenUtils2();

    private ScreenUtils2() {
    }

    public static ScreenUtils2 getInstance() {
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
