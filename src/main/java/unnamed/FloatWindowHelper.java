/*
 * Decides whether the app may draw floating windows over other apps, and opens a MIUI permission
 * screen. hasOverlayPermission first asks whether a check is needed at all. checkOverlayPermission
 * then picks one strategy by ROM family through RomUtils and OverlayPermissionChecker. Otherwise
 * it falls back by SDK level: settings reflection on 23 and above, the app-ops service on 19 to
 * 22, and an application flag bit below that. Reflection failures are logged and count as not
 * granted.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class FloatWindowHelper {
    /**
     * Public request code; also used as the ROM version threshold in isOverlayCheckNeeded.
     */
    public static final int SYSTEM_ALERT_REQUEST_CODE = 45;
    private static final int SDK_N = 24;
    private static final String VIVO_Y83A_MODEL = "vivo Y83A";
    private static final String VIVO_NEX_A_MODEL = "vivo NEX A";
    private static final String VIVO_Y51A_MODEL = "vivo Y51A";

    /**
     * For the three listed vivo models, permission counts as granted if either check reports it.
     * Other models use the legacy check below API 24 and the newer check from API 24 on.
     */
    private static boolean canDrawOverlaysLegacy(int sdkVersion, Context context) {
        String model = Build.MODEL;
        if (VIVO_Y83A_MODEL.equals(model) || VIVO_NEX_A_MODEL.equals(model) || VIVO_Y51A_MODEL.equals(model)) {
            // The single | does not short-circuit, so both checks always run. The reflective one
            // uses the singleton application context rather than the passed one.
            return OverlayPermissionChecker.checkOverlayLegacy(context) | canDrawOverlaysReflect(AppContextHolder.getInstance().getContext());
        }
        return sdkVersion < SDK_N ? OverlayPermissionChecker.checkOverlayLegacy(context) : OverlayPermissionChecker.checkOverlay(context);
    }

    /**
     * Calls Settings.canDrawOverlays(Context) reflectively on API 23 and above, where any
     * reflection failure leaves the result false. Older releases always report true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean canDrawOverlaysReflect(Context context) {
        Boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class cls = Settings.class;
                Class[] argsClass = new Class[1];
                argsClass[0] = Context.class;
                Method canDrawOverlays = cls.getDeclaredMethod("canDrawOverlays", argsClass);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Invokes checkOp(op, uid, package) on the app-ops service reflectively. Only MODE_ALLOWED
     * counts as granted; an exception or a release below 19 gives false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean checkAppOp(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Object object = context.getSystemService(Context.APP_OPS_SERVICE);
                Class localClass = object.getClass();
                Class[] arrayOfClass = new Class[3];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                arrayOfClass[2] = String.class;
                Method method = localClass.getDeclaredMethod("checkOp", arrayOfClass);
                Object[] arrayOfObject = new Object[3];
                arrayOfObject[0] = op;
                arrayOfObject[1] = Binder.getCallingUid();
                arrayOfObject[2] = context.getPackageName();
                int m = (int) method.invoke(object, arrayOfObject);
                return m == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                Logger.logWithTag("QXW", e.getMessage());
            }
        } else {
            Logger.logWithTag("QXW", ("Below API 19 cannot invoke!"));
        }
        return false;
    }

    /**
     * Devices that isOverlayCheckNeeded rules out are treated as granted without any query.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (isOverlayCheckNeeded()) {
            return checkOverlayPermission(context);
        }
        return true;
    }

    /**
     * Branch order matters because the first match wins. For example, a MIUI or Redmi device never
     * reaches the SDK fallbacks.
     */
    private static boolean checkOverlayPermission(Context context) {
        if (context == null) {
            return false;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        if (RomUtils.isMiui() || Build.MODEL.contains("Redmi")) {
            // On MIUI and Redmi devices, a stored preference is read instead of a system query; it
            // is false when never written.
            return DefaultPrefsStore.getInstance(context).getBoolean("float_window_permission", false);
        } else if (RomUtils.usesPopupSwitch() || RomUtils.usesLegacyPopupSwitch()) {
            // Granted when the ROM does not require the popup switch, or when the popup checker
            // reports permission.
            return !RomUtils.isPopupSwitchRequired(context) || PopupPermissionChecker.getInstance().hasPermission(context);
        } else if ((RomUtils.usesOpsCheck() && sdkVersion >= SDK_N) || RomUtils.usesOpsCheckAlways() || RomUtils.usesOpsCheckLegacy()) {
            return RomUtils.checkOpsPermission(context);
        } else if (RomUtils.usesOverlayCheck() || RomUtils.usesOverlayCheckCompat() || RomUtils.usesOverlayCheckLegacy()) {
            return OverlayPermissionChecker.checkOverlay(context);
        } else if (RomUtils.usesOpsCheck()) {
            return !RomUtils.isOpsPermissionDenied(context);
        } else if (OverlayPermissionChecker.isVivo()) {
            return canDrawOverlaysLegacy(sdkVersion, context);
        } else if (sdkVersion >= 23) {
            return canDrawOverlaysReflect(context);
        } else if (sdkVersion >= 19) {
            return checkAppOp(context, 24);
        } else {
            // Older devices report the floating window permission as application flag bit 27.
            return (context.getApplicationInfo().flags & 0x8000000) == 0x8000000;
        }
    }

    /**
     * 判断 Intent 是否没有可响应的 Activity
     */
    public static boolean isIntentUnhandled(Context context, IntentInfo info) {
        // Returns true only when the query succeeded and found no activity. Null arguments or a
        // query that throws give false, so a failure is treated as handled.
        if (context != null && info != null) {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = info.buildIntent();
            int querySize;
            try {
                querySize = packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY).size();
            } catch (Exception ignored) {
                ignored.printStackTrace();
                return false;
            }

            return querySize <= 0;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean isOverlayCheckNeeded() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                || RomUtils.usesPopupSwitch()
                || RomUtils.usesOpsCheckAlways()
                || RomUtils.needsOverlayCheck()
                || RomUtils.usesLegacyPopupSwitch()
                || RomUtils.usesOpsCheck()
                || RomUtils.usesOpsCheckLegacy()
                || RomVersion.isAtLeast(SYSTEM_ALERT_REQUEST_CODE)
                || RomUtils.isOppo()
                || OverlayPermissionChecker.isVivo();
    }

    /**
     * Starts the PermissionsEditorActivity component in the package from intentInfo, with its data
     * URI if present and its extras. Returns false if building or starting throws, for example
     * when no such activity exists.
     */
    public static boolean openMiuiPermissionEditor(
            Context context, IntentInfo intentInfo) {
        try {
            Intent localIntent = new Intent();
            localIntent.setComponent(new ComponentName(intentInfo.getPackageName(),
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"

            ));
            localIntent.setPackage(intentInfo.getPackageName());
            String dataUrl = intentInfo.getData();
            if (dataUrl != null) {
                localIntent.setData(Uri.parse(dataUrl));
            }
            intentInfo.applyExtras(localIntent);
            context.startActivity(localIntent);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return false;
        }
        return true;
    }

}
