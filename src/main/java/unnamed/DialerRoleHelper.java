/*
 * Static helpers for the default phone app role. They check whether this app is the default
 * dialer, check required permission states through PermissionHelper, and launch the system request
 * to become the default dialer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;
import android.text.TextUtils;

/**
    来电助手辅助类
 */
public class DialerRoleHelper {

    private final static String CONTACTS_PACKAGE = "com.android.contacts";

    private final static String DIALER_PACKAGE = "com.android.dialer";



    public static boolean isDefaultDialer(Context context) {
        // getDefaultDialerPackage exists only from API 23 (M), so older devices always report
        // false.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null) return false;
        SwitchableLog.log("isDefaultDialerPackage " + telecomManager.getDefaultDialerPackage());
        return TextUtils.equals(context.getPackageName(), telecomManager.getDefaultDialerPackage());
    }

    /**
     * 空实现，仅输出日志
     */
    public static void notifyDialerChanged(Context context, boolean isDialerChanged) {
        SwitchableLog.log("m16979a \u7a7a\u5b9e\u73b0");
    }

    /**
     * 是否有来电助手相关申请的权限
     *
     * @return true 权限已通过 false 权限未通过
     */
    public static boolean hasDialerPermissions(Context context) {
        boolean needPermission;
        // needPermission is true only when the first ROM check passes and that permission's status
        // is not 3.
        if (PermissionHelper.checkRomPermission(context, 40, 100)
                && PermissionHelper.getPermissionStatus(context, 100, 2) != 3) {
            needPermission = true;
        } else {
            needPermission = false;
        }
        // When the second ROM check also passes, its status must equal 3 as well. For example, a
        // first status of 3 and a second of 3 returns true, while a second status of 2 returns
        // false.
        if (PermissionHelper.checkRomPermission(context, 40, 32)) {
            return !needPermission && (PermissionHelper.getPermissionStatus(context, 32, 2) == 3);
        }

        return !needPermission;
    }

    public static void requestDefaultDialer(Activity activity, int requestCode) {
        // Asks the system to make this app the default dialer; the outcome comes back through
        // onActivityResult with requestCode.
        Intent changeDefault = new Intent("android.telecom.action.CHANGE_DEFAULT_DIALER");
        changeDefault.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", activity.getPackageName());
        try {
            activity.startActivityForResult(changeDefault, requestCode);
        } catch (Exception e) {
            String errorMsg = e.toString();
            // If the launch failed with a message about FLAG_ACTIVITY_NEW_TASK, it is tried once
            // more with that flag set; other failures are only printed.
            if (errorMsg.contains("FLAG_ACTIVITY_NEW_TASK")) {
                changeDefault.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivityForResult(changeDefault, requestCode);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    public static class FinishCallback implements Listeners.OnFinishListener {
        @Override
        public void onFinish(int result) {

        }
    }

}
