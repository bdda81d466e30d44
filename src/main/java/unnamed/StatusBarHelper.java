/*
 * Static pass-through to StatusBarUtil. Each method forwards its arguments unchanged and returns
 * StatusBarUtil's result, so all status-bar behaviour is decided there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.utils.StatusBarUtil;

public class StatusBarHelper {
    public static void setStatusBar(@NonNull Activity act, boolean lightStatusTextColor, int backgroundColor, int statusBarHeight) {
        StatusBarUtil.setStatusBar(act, lightStatusTextColor, backgroundColor, statusBarHeight);
    }

    public static int getStatusBarHeight(Resources res) {
        return StatusBarUtil.getStatusBarHeight(res);
    }

    public static int getStatusBarHeightFit(Resources res) {
        return StatusBarUtil.getStatusBarHeightFit(res);
    }

    /**
     * The name differs from the target: this picks the setTranslate overload that takes the
     * light-status-bar flag, while setTranslate below uses the one-argument overload.
     */
    public static void setTranslateWithFlag(Activity activity, boolean lightStatusBar) {
        StatusBarUtil.setTranslate(activity, lightStatusBar);
    }

    public static void setTranslate(Activity activity) {
        StatusBarUtil.setTranslate(activity);
    }

    public static void setFadeStatusBarHeight(Context context, View target) {
        StatusBarUtil.setFadeStatusBarHeight(context, target);
    }

    public static void translateDialog(Window window) {
        StatusBarUtil.translateDialog(window);
    }

    public static void enableLightStatusBar(Activity activity) {
        StatusBarUtil.enableLightStatusBar(activity);
    }

}
