package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * Unique id of the analytics user: the device id, or the id of this installation when that can't be got
 */
public final class DistinctIdHelper {

    private DistinctIdHelper() {
    }

    public static String getDistinctId(Context context) {
        String deviceId = DeviceIdHelper.getDeviceId(context);
        return TextUtils.isEmpty(deviceId) ? InstallationIds.getInstallationId(context) : deviceId;
    }
}
