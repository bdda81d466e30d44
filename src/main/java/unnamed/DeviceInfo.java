package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息的缓存。setEnabled(true) 表示已手动激活（不再等待第三方激活），refresh 重新读取
 */
public final class DeviceInfo {

    private static volatile boolean enabled;
    private static volatile String info;

    private DeviceInfo() {
    }

    private static Context context() {
        return AppGlobals.getContext();
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** 是否已手动激活 */
    public static boolean isManualActive() {
        return enabled;
    }

    public static void refresh() {
        info = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /** 设备描述：厂商、型号、系统版本 */
    public static String getInfo() {
        if (info == null) {
            refresh();
        }
        return info;
    }

    /** 事件参数：设备描述 */
    public static String getEventParams() {
        return getInfo();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceId() {
        return DeviceIdHelper.getDeviceId(context());
    }

    /** 应用版本号 */
    public static int getCode() {
        return OwnAppInfo.getVersionCode(context());
    }
}
