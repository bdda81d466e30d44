/*
 * Returns a device id and caches it in a static field. The id is read from secure settings, then
 * replaced by DeviceInfoHelper's unique id when DeviceCheckHelper is enabled and that id is
 * non-empty.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Description：获取设备ID帮助类
 *
 */
public class DeviceIdHelper {

    private static String deviceId = "";

    public static String getDeviceId(Context context) {

        // Only a non-empty cached value ends the lookup early, so an empty result makes every
        // later call run the whole lookup again.
        if (!TextUtils.isEmpty(deviceId)) {
            //如果不是空，则直接返回
            return deviceId;
        }

        //判断是否关闭获取AndroidID
        if (ConfigManager.getInstance().getConfig().isDisableAndroidId()) {
            // When the config disables the Android id, "" is returned and the cache is left as it
            // is.
            LogReporter.log(StringDecoder.decode(""));
            return "";
        }

        if (context != null) {
            //从系统安全设置中读取设备id
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    StringDecoder.decode(""));
        }

        // This check runs even when context was null and nothing was read, so the unique id can
        // still fill the cache.
        if (DeviceCheckHelper.isEnabled()) {
            String uniqueDeviceId = DeviceInfoHelper.getUniqueDeviceId();
            if (!TextUtils.isEmpty(uniqueDeviceId)) {
                deviceId = uniqueDeviceId;
            }
        }

        return deviceId;
    }
}
