package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * 统计用户的唯一 id：设备 id，取不到时用本次安装的 id
 */
public final class DistinctIdHelper {

    private DistinctIdHelper() {
    }

    public static String getDistinctId(Context context) {
        String deviceId = DeviceIdHelper.getDeviceId(context);
        return TextUtils.isEmpty(deviceId) ? InstallationIds.getInstallationId(context) : deviceId;
    }
}
