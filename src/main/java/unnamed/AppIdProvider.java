package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.sceneadsdk.utils.StatusBarUtil;

/**
 * 为上报标识应用并描述设备：各种 id、系统和内核版本、ABI、
 * 网络和运营商；以及布局用的状态栏高度。
 */
public class AppIdProvider {

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context.getResources());
    }

    /** 应用的 id：其包名。 */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getHardwareId() {
        return Build.HARDWARE;
    }

    /** 设备的 Android id。 */
    @SuppressLint("HardwareIds")
    public static String getDeviceToken() {
        String id = Settings.Secure.getString(AppGlobals.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getNetworkType(Context context) {
        return NetworkUtils.getNetworkType().name();
    }

    public static String getOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getKernelVersion() {
        String version = System.getProperty("os.version");
        return version == null ? "" : version;
    }
}
