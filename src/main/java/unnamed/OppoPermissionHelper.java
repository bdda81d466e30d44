/*
 * Helps open the system security-center permission page. It builds an intent for
 * PermissionTopActivity, reports through RomChecker whether the device has security-center type A
 * or type B, and repairs such an intent when its component does not resolve.
 * fixPermissionTopComponent returns the same intent object it was given and changes its component
 * only in that unresolved case.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * oppo 安全中心权限页 PermissionTopActivity 的跳转处理
 */
public class OppoPermissionHelper extends RomPermissionBase {

    public OppoPermissionHelper(Context context) {
        super(context, true);
    }

    /**
     * @return 获取权限 top intent
     */
    public static Intent getPermissionTopIntent() {
        Intent intent = new Intent();
        intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionTopActivity");
        return intent;
    }

    /**
     * @return is oppo safe flag a
     */
    public static boolean isOppoSafeFlagA() {
        return RomChecker.isOppoSafeTypeA();
    }

    /**
     * @return is oppo safe flag b
     */
    public static boolean isOppoSafeFlagB() {
        return RomChecker.isOppoSafeTypeB();
    }

    /**
     * @return 是否为 oppo 安全中心 A 或 B
     */
    public static boolean isOppoSafeRestricted() {
        // True when either RomChecker check passes; the type B check runs first and
        // short-circuits.
        return isOppoSafeFlagB() || isOppoSafeFlagA();
    }

    /**
     * PermissionTopActivity 无法解析时改用 color.safecenter 包名
     *
     * @param originalIntent 原始意图
     * @return intent
     */
    public static Intent fixPermissionTopComponent(Intent originalIntent) {
        // Null in gives null out, and every other early return passes the intent back unchanged.
        if (originalIntent == null) {
            return null;
        }
        final ComponentName componentName = originalIntent.getComponent();
        if (componentName == null) {
            return originalIntent;
        }
        final String className = componentName.getClassName();
        if (TextUtils.isEmpty(className)) {
            return originalIntent;
        }
        // Only intents aimed at exactly PermissionTopActivity are considered for rewriting.
        if (!TextUtils.equals(className, "com.oppo.safe.permission.PermissionTopActivity")) {
            return originalIntent;
        }
        Context context;
        PackageManager pm;
        // Without an application context or a package manager the intent cannot be resolved, so it
        // is returned as it came.
        if ((context = AppContextHolder.getInstance().getContext()) == null) {
            return originalIntent;
        }
        if ((pm = context.getPackageManager()) == null) {
            return originalIntent;
        }

        // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category, as
        // startActivity requires.
        ActivityInfo info = originalIntent.resolveActivityInfo(pm, PackageManager
                .MATCH_DEFAULT_ONLY);
        AppLog.debug("ActionExecutor", "-------" + componentName);
        // When unresolved, the package and class names have their security-center substring
        // swapped for the alternative one, and the intent's component is replaced in place.
        if (info == null) {
            // 组件无法解析时重定向到 color.safecenter
            String packageName = originalIntent.getComponent().getPackageName();
            String className2 = originalIntent.getComponent().getClassName();
            if (!TextUtils.isEmpty(packageName)) {
                packageName = packageName.replace("oppo.safe", "color.safecenter");
            }
            if (!TextUtils.isEmpty(className2)) {
                className2 = className.replace("oppo.safe", "color.safecenter");
            }
            originalIntent.setComponent(new ComponentName(packageName, className2));
            AppLog.debug("ActionExecutor", "-------set --- " + componentName);
        }
        return originalIntent;
    }
}
