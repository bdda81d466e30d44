package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * OPPO 手机的安全中心类型：A 类型是较旧的（包名 com.oppo.safe），B 类型是
 * 取代它的 ColorOS 安全中心（包名 com.color.safecenter）。两者的权限页面不同，见
 * {@link OppoPermissionHelper#fixPermissionTopComponent}。
 */
public class RomChecker {

    private static final String SAFE_CENTER_A = "com.oppo.safe";
    private static final String SAFE_CENTER_B = "com.color.safecenter";

    public static boolean isOppoSafeTypeA() {
        return isOppo() && isInstalled(SAFE_CENTER_A);
    }

    public static boolean isOppoSafeTypeB() {
        return isOppo() && isInstalled(SAFE_CENTER_B);
    }

    private static boolean isOppo() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("oppo");
    }

    private static boolean isInstalled(String packageName) {
        Context context = AppContextHolder.getInstance().getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
