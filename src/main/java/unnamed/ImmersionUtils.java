package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

/**
 * Colours of the system bars around a page.
 */
public class ImmersionUtils {

    /**
     * @param darkFont           dark status bar text and icons
     * @param statusBarColor     the status bar's colour
     * @param navigationBarColor the navigation bar's colour
     */
    public static void setSystemBarColors(Activity activity, boolean darkFont, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        StatusBarUtil.setLightStatusBar(window, darkFont);
    }
}
