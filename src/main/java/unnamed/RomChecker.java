package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * Which security centre an OPPO phone has: type A is the older one (package com.oppo.safe), type B the
 * ColorOS one that replaced it (package com.color.safecenter). Its permission pages differ, see
 * {@link OppoPermissionHelper#fixPermissionTopComponent}.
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
