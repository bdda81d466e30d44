package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 系统自带悬浮窗（弹出窗口）开关的检查：读系统的悬浮窗 app-op，读不到时按系统的悬浮窗权限
 */
public class PopupPermissionChecker {

    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private static final PopupPermissionChecker INSTANCE = new PopupPermissionChecker();

    private PopupPermissionChecker() {
    }

    public static PopupPermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                    context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
    }
}
