package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Method;

/**
 * Checks of the floating window permission, and of starting pages from the background (permission type 100):
 * Android lets an app that may draw over other apps start activities from the background.
 */
public class OverlayPermissionChecker {

    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * True when the app may start pages from the background.
     */
    public static boolean hasPermission(Context context) {
        return context != null && checkOverlay(context);
    }

    /**
     * {@link #hasPermission(Context)} for the application.
     */
    public static boolean isGranted() {
        return hasPermission(Utils.getApp());
    }

    /**
     * The floating window permission as the system settings grant it (Android 6 and later).
     */
    public static boolean checkOverlay(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return checkOverlayLegacy(context);
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * The floating window permission as its app-op says (before Android 7).
     */
    public static boolean checkOverlayLegacy(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                    context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }
}
