package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 按厂商系统（ROM）决定悬浮窗权限怎么查：哪些系统有自己的弹出窗口开关，哪些看悬浮窗 app-op，哪些看系统的悬浮窗权限。
 * 厂商由 utilcode 的 RomUtils 认出。
 */
public class RomUtils {

    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    private RomUtils() {
    }

    public static boolean isMiui() {
        return com.blankj.utilcode.util.RomUtils.isXiaomi();
    }

    public static boolean isOppo() {
        return com.blankj.utilcode.util.RomUtils.isOppo();
    }

    /**
     * Flyme：系统权限管理里有悬浮窗开关
     */
    public static boolean usesPopupSwitch() {
        return com.blankj.utilcode.util.RomUtils.isMeizu();
    }

    /**
     * 360 系统：旧式的悬浮窗开关
     */
    public static boolean usesLegacyPopupSwitch() {
        return com.blankj.utilcode.util.RomUtils.is360();
    }

    /**
     * 弹出窗口开关从 Android 4.4 起由 app-op 记录，之前的系统没有这个开关
     */
    public static boolean isPopupSwitchRequired(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * EMUI：悬浮窗权限记在 app-op 里
     */
    public static boolean usesOpsCheck() {
        return com.blankj.utilcode.util.RomUtils.isHuawei();
    }

    /**
     * 一加系统：任何版本都看 app-op
     */
    public static boolean usesOpsCheckAlways() {
        return com.blankj.utilcode.util.RomUtils.isOneplus();
    }

    /**
     * 锤子系统：旧版本也看 app-op
     */
    public static boolean usesOpsCheckLegacy() {
        return com.blankj.utilcode.util.RomUtils.isSmartisan();
    }

    /**
     * 三星：看系统的悬浮窗权限
     */
    public static boolean usesOverlayCheck() {
        return com.blankj.utilcode.util.RomUtils.isSamsung();
    }

    /**
     * 联想、摩托罗拉：看系统的悬浮窗权限
     */
    public static boolean usesOverlayCheckCompat() {
        return com.blankj.utilcode.util.RomUtils.isLenovo() || com.blankj.utilcode.util.RomUtils.isMotorola();
    }

    /**
     * 中兴、努比亚：看系统的悬浮窗权限
     */
    public static boolean usesOverlayCheckLegacy() {
        return com.blankj.utilcode.util.RomUtils.isZte() || com.blankj.utilcode.util.RomUtils.isNubia();
    }

    /**
     * 乐视、酷派：旧版本系统也要查悬浮窗权限
     */
    public static boolean needsOverlayCheck() {
        return com.blankj.utilcode.util.RomUtils.isLeeco() || com.blankj.utilcode.util.RomUtils.isCoolpad();
    }

    /**
     * 悬浮窗 app-op 是否允许
     */
    public static boolean checkOpsPermission(Context context) {
        return opsMode(context) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 悬浮窗 app-op 是否被明确拒绝（读不到时不算拒绝）
     */
    public static boolean isOpsPermissionDenied(Context context) {
        int mode = opsMode(context);
        return mode == AppOpsManager.MODE_IGNORED || mode == AppOpsManager.MODE_ERRORED;
    }

    private static int opsMode(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return -1;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            java.lang.reflect.Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class,
                    String.class);
            return (Integer) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                    context.getPackageName());
        } catch (Exception e) {
            return -1;
        }
    }

    // rom信息获取工具类
    private static Map propertyByManufacturer = new HashMap();

    static {
        propertyByManufacturer.put("HUAWEI", "ro.build.version.emui");
        propertyByManufacturer.put("OPPO", "ro.build.version.opporom");
        propertyByManufacturer.put("vivo", "ro.vivo.os.build.display.id");
        propertyByManufacturer.put("Xiaomi", "ro.miui.ui.version.name");
        propertyByManufacturer.put("Meizu", "ro.build.display.id");
        propertyByManufacturer.put("default", "ro.build.display.id");
    }

    /**
     * 获取rom版本的属性值
     *
     */
    public static String getRomVersionProperty() {
        String property = (String) propertyByManufacturer.get(Build.MANUFACTURER);
        if (TextUtils.isEmpty(property)) {
            property = (String) propertyByManufacturer.get("default");
        }
        return getSystemProperty(property, "unknown");
    }

    /**
     * 获取rom版本，比如 4.4/5.0.1...
     *
     */
    public static String getRomVersion() {
        try {
            String rom = getRomVersionProperty();
            if (rom.contains("Flyme")) {
                return rom.replace("Flyme", "").trim();
            }

            if (Build.MANUFACTURER.equals("OPPO")) {
                return getRomVersionProperty();
            } else
            {
                return getRomVersionProperty().split("_")[1];
            }
        } catch (Exception e) {
            return getRomVersionProperty();
        }
    }

    /**
     * 获取rom版本的主版本号。比如 4.4/5.0.1...
     *
     * @return 主版本号
     */
    public static int getRomVersionMajor() {
        String romVersion = getRomVersion();
        if (romVersion == null || romVersion.isEmpty()) {
            return 0;
        }
        try {
            if (romVersion.contains(".")) {
                return Integer.parseInt(romVersion.substring(0, romVersion.indexOf(".")));
            } else
            {
                return Integer.parseInt(romVersion);
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * 获取rom名称
     *
     */
    public static String getRomName() {
        try {
            String rom = getRomVersionProperty();
            if (rom.contains("Flyme")) {
                return "Flyme";
            }

            String manufature = Build.MANUFACTURER;
            if (manufature.equals("OPPO")) {
                return manufature;
            } else
            {
                return rom.split("_")[0];
            }
        } catch (Exception e) {
        }

        return getRomVersionProperty();
    }

    public static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class, String.class);
            return (String) method.invoke(null, key, defaultValue);
        } catch (Exception e) {
        }

        return defaultValue;
    }

    /**
     * 打印Build字段信息
     */
    public static void logBuildFields() {
        Field[] fields = Build.class.getDeclaredFields();
        StringBuilder sb = new StringBuilder();
        for (Field field : fields) {
            if (Modifier.isFinal(field.getModifiers()) && Modifier.isPublic(field.getModifiers()) && Modifier.isStatic(field.getModifiers()) && field.getType().getSimpleName().equals("String")) {
                try {

                    sb.append(field.getName() + " = " + field.get(null) + "\n");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        SwitchableLog.log("RomUtils", sb.toString() + "\n" + getRomVersionProperty());
    }
}
