package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

/**
 * 页面周围系统栏的颜色。
 */
public class ImmersionUtils {

    /**
     * @param darkFont           状态栏文字和图标为深色
     * @param statusBarColor     状态栏颜色
     * @param navigationBarColor 导航栏颜色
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
