package unnamed;

import android.app.Activity;
import android.view.View;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

/**
 * Status bar of the full-screen pages.
 */
public class StatusBarUtils {

    /**
     * A transparent status bar over the page; the given view (if any) moves down by the status bar's height.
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
     * Dark status bar text and icons when darkText, white ones otherwise.
     */
    public static void setDarkText(Activity activity, boolean darkText) {
        StatusBarUtil.setLightStatusBar(activity.getWindow(), darkText);
    }
}
