package unnamed;

import android.app.Activity;
import android.view.View;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

/**
 * 全屏页面的状态栏。
 */
public class StatusBarUtils {

    /**
     * 页面上方的透明状态栏；给定的 View（如果有）下移状态栏的高度。
     */
    public static void setStatusBar(Activity activity, View topView) {
        StatusBarUtil.setTranslate(activity);
        if (topView != null) {
            topView.setPadding(topView.getPaddingLeft(),
                    topView.getPaddingTop() + StatusBarUtil.getStatusBarHeight(activity.getResources()),
                    topView.getPaddingRight(), topView.getPaddingBottom());
        }
    }

    /**
     * darkText 为 true 时状态栏文字和图标为深色，否则为白色。
     */
    public static void setDarkText(Activity activity, boolean darkText) {
        StatusBarUtil.setLightStatusBar(activity.getWindow(), darkText);
    }
}
