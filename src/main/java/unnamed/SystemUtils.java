package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

/**
 * Facts about the system the app runs on.
 */
public class SystemUtils {

    /**
     * A low-RAM (Go edition) system from Android 10 on: it offers no overlay or notification-access
     * settings to apps, so there is nothing the permission repair could turn on.
     */
    public static boolean isSpecialSystem() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }
}
