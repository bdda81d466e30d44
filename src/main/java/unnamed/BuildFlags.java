package unnamed;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * What kind of build and system the app runs on.
 */
public class BuildFlags {

    /**
     * Whether the app is a debuggable build.
     */
    public static boolean isDebug() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Whether the system asks for dangerous permissions at run time (Android 6 and later).
     */
    public static boolean isPermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
