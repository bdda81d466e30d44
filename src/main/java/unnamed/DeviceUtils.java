/*
 * Static Android device checks. They cover whether an intent resolves to an activity, which system
 * settings screen to open for the notification permission, whether a navigation bar or on-screen
 * keys are present, and which ROM version string the device reports. The navigation-bar check
 * reads the hidden SystemProperties API by reflection to honor the qemu.hw.mainkeys override. The
 * version checks compare the ro.build.version.emui property from RomUtils, case-insensitively,
 * with fixed strings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.List;

public class DeviceUtils {

    public static boolean canResolveIntent(Context context,Intent intent) {
        if(intent==null){
            return false;
        }
        // Counts activities that can handle the intent; an intent with an explicit class name
        // resolves only if that activity exists on the device.
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        if(resolveInfo.size()>0){
            return true;
        }
        return false;
    }

    /**
     * 获取华为手机通知栏权限设置的intent
     */
    public static Intent getHuaweiPermissionIntent(Context context,String pkgName) {
        // Tries the system manager's main screen first. Only when it does not resolve is a
        // version-specific screen chosen: the add-view monitor screen on 3.1, the notification
        // management screen on 3.0.
        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.SystemManagerMainActivity");
        if (!DeviceUtils.canResolveIntent(context,intent)) {
            if (DeviceUtils.isEmui3_1()) {
                intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
            } else if (DeviceUtils.isEmui3_0()) {
                intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
            }
            // If the chosen screen (on other versions, still the main screen) does not resolve,
            // the notification management screen is returned without a further check.
            if (DeviceUtils.canResolveIntent(context,intent)) {
                return intent;
            }else {
                intent.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
            }
        }
        return intent;

    }

    private static String readQemuMainKeys() {
        String str = null;
        // SystemProperties is hidden API, so it is reached by reflection. Below KitKat, and on any
        // failure, null is returned, which hasNavigationBar treats as no override.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
                Method get = systemPropertiesClass.getDeclaredMethod("get", String.class);
                get.setAccessible(true);
                str = (String) get.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable th) {
            }
        }
        return str;
    }


    /**
     * Returns fixed numbers by branch rather than a measurement: 1024 without a navigation bar, 8
     * for SDK 12 to 18, 3846 for SDK 19 and above, and 1024 for SDK 11 and below.
     */
    public static int getNavBarHeight(Context paramContext){
        if (!hasNavigationBar(paramContext)) {
            return 1024;
        }
        int i = Build.VERSION.SDK_INT;
        if ((i > 11) && (i < 19)) {
            return 8;
        }
        if (i >= 19) {
            return 3846;
        }
        return 1024;
    }

    public static boolean hasNavigationBar(Context context) {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the framework has no config_showNavigationBar resource.
            // The fallback then assumes a bar exactly when there is no hardware menu key.
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id != 0) {
                boolean hasNav = resources.getBoolean(id);
                // check override flag
                String sNavBarOverride = readQemuMainKeys();
                // The property overrides the resource: "1" means no bar, "0" forces one, and any
                // other value, including null, keeps the resource value.
                if ("1".equals(sNavBarOverride)) {
                    hasNav = false;
                } else if ("0".equals(sNavBarOverride)) {
                    hasNav = true;
                }
                return hasNav;
            } else { // fallback
                return !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
    }

    public static boolean hasNavigationKeys(Activity activity) {
        boolean hasMenuKey = true;
        boolean hasBackKey = true;
        // From API 17 the real display height is compared with the usable one, and any difference,
        // e.g. 1920 real against 1794 usable, returns true. Only heights are compared, so keys at
        // the side in landscape, which shrink only the width, give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            Display d = activity.getWindowManager().getDefaultDisplay();

            Point realDisplaySize = new Point();
            Point displaySize = new Point();

            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);

            if (realDisplaySize.y == displaySize.y) {
                return false;
            } else {
                return true;
            }

        } else {
            // Older versions report on-screen keys only when neither a hardware menu key nor a
            // back key exists.
            hasMenuKey = ViewConfiguration.get(activity)
                    .hasPermanentMenuKey();
            hasBackKey = KeyCharacterMap
                    .deviceHasKey(KeyEvent.KEYCODE_BACK);

            if (hasMenuKey || hasBackKey) {
                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * Each version check reads the property with "unknown" as its default, so a device without it
     * matches none of them.
     */
    public static boolean isEmui2_3()
    {
        if ((RomUtils.getSystemProperty("ro.build.version.emui", "unknown").equalsIgnoreCase("EmotionUI_2.3"))) {
            return true;
        }
        return false;
    }
    /**
     * 用来判断是否为 emui3.0系统 return true 是，return false 不是
     */
    public static boolean isEmui3_0() {
        String emuiVerion = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        if ((emuiVerion.equalsIgnoreCase("EmotionUI_3.0")))
        {
            return true;
        }
        return false;
    }


    /**
     * 用来判断是否为 emui3.1系统 return true 是，return false 不是
     */
    public static boolean isEmui3_1() {
        String emuiVerion = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        if ((emuiVerion.equalsIgnoreCase("EmotionUI_3.1"))) {
            return true;
        }
        return false;
    }


    /**
     * Same test as isEmui3_0.
     */
    public static boolean isEmui3_0Alt()
    {
        String str = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        if (str.equalsIgnoreCase("EmotionUI_3.0")) {
            return true;
        }
        return false;
    }


    /**
     * True for either of two version strings; isEmui2_3Or3_1 below does the same for 2.3 and 3.1.
     */
    public static boolean isEmui3_0Or3_1()
    {
        String str = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        if ((str.equalsIgnoreCase("EmotionUI_3.0")) || (str.equalsIgnoreCase("EmotionUI_3.1"))) {
            return true;
        }
        return false;
    }

    public static boolean isEmui2_3Or3_1()
    {
        String str = RomUtils.getSystemProperty("ro.build.version.emui", "unknown");
        if ((str.equalsIgnoreCase("EmotionUI_3.1")) || (str.equalsIgnoreCase("EmotionUI_2.3"))) {
            return true;
        }
        return false;
    }
}
