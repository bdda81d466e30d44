package unnamed;

import android.os.Build;

/**
 * 设备标识的检查：Android 10 起系统限制读取设备标识，改用设备的统一标识（OAID）
 */
public final class DeviceCheckHelper {

    private DeviceCheckHelper() {
    }

    /**
     * 是否改用设备的统一标识
     */
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
