package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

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

    /**
     * 获得当前的sdk版本号
     *
     * @return sdk版本号 21
     */
    public static int getSdkVersion() {
        try {
            return android.os.Build.VERSION.SDK_INT;
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * 返回当前应用程序的版本号
     *
     * @param context android上下文
     * @return 版本号 1
     */
    public static int getAppVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取设备型号品牌
     *
     * @return 设备型号品牌 XiaoMi
     */
    public static String getBrand() {
        String mobileBrand = "PARAM_ERROR";
        try {
            mobileBrand = android.os.Build.BRAND;
        } catch (Exception ignored) {
        }
        return mobileBrand;
    }

    /**
     * 获取移动国家代码 MCC
     *
     * @param context android上下文
     * @return 移动国家代码 460
     */
    public static short getMobileCountryCode(Context context) {
        if (context == null) {
            return 0;
        }
        short mobileCountryCode = 0;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            if (operator != null) {
                if (operator.length() >= 3) {
                    mobileCountryCode = Short.parseShort(operator.substring(0, 3));
                }
            }
        } catch (Exception ignored) {
        }
        return mobileCountryCode;
    }

    /**
     * 获得系统版本号
     *
     * @return 系统版本号 4.4.4
     */
    public static String getOsVersion() {
        String osVersion = "PARAM_ERROR";
        try {
            osVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception ignored) { }
        return osVersion;
    }

    /**
     * 获取用户语言
     *
     * @return 用户语言  zh
     */
    public static String getLanguage(Context context) {
        if (context == null) return null;
        String language = "";
        try {
            language = context.getResources().getConfiguration().locale.getLanguage();
        } catch (Exception ignored) {
        }
        return language;
    }

    /**
     * 获取设备型号<br>
     */
    public static String getModel() {
        String mModel = "PARAM_ERROR";
        try {
            mModel = Build.MODEL;
        } catch (Exception ignored) {
        }
        return mModel;
    }

    /**
     * 获取移动网络码 MNC
     *
     * @param context android上下文
     * @return 移动网络码 00
     */
    public static short getMobileNetworkCode(Context context) {
        short mobileNetworkCode = 0;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm.getSimOperator();
            if (operator != null) {
                if (operator.length() >= 5) {
                    mobileNetworkCode = Short.parseShort(operator.substring(3, 5));
                }
            }
        } catch (Exception ignored) {
        }
        return mobileNetworkCode;
    }

    /**
     * 获取设备 Android Id
     *
     * @return Android Id
     */
    public static String getAndroidId(Context context) {
        String androidId = "PARAM_ERROR";
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        return androidId;
    }
}
