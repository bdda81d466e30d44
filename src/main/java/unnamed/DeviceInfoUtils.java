package unnamed;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

/**
 * 设备信息
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * WebView 的默认 UA，取不到时为系统 http.agent
     */
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    public static String getImei(Context context) {
        return DeviceIds.getImei(context);
    }
}
