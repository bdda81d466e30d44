/*
 * Builds the device and app report payloads sent to a backend, and the URLs they go to. The two
 * JSON builders gather many fields into one object. These include the product id, the encrypted
 * device id, a timestamp with a signature over it, and app keys and version. They also cover OS
 * and model data, the channel, advertising ids, ROM info and the package name, taken from
 * ServiceRouter's tool config service and device helpers. The URL helpers choose between a channel
 * override and the config service's http or https base, depending on AdSwitch and the net mode.
 * extraInfo is a process-wide string, set by setExtraInfo and copied into both payloads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfo {

    /**
     * Null until setExtraInfo runs; read only through getExtraInfo, which turns null or empty into
     * "".
     */
    private static String extraInfo;

    /**
     * Joins the product id, device id, timestamp and a fourth value with decoded pieces between
     * them. The result is URL-encoded using a decoded charset name and then passed through
     * Encryptor.encode.
     */
    private static String signParams(String str, String str2, long j, String str3) {
        try {
            String encode = URLEncoder.encode(StringDecoder.decode("") + str + StringDecoder.decode("") + str2 + StringDecoder.decode("") + j + StringDecoder.decode("") + str3, StringDecoder.decode(""));
            String encode2 = Encryptor.encode(encode);
            return encode2;
        } catch (UnsupportedEncodingException e) {
            SwitchableLog.log(StringDecoder.decode("") + e);
            return null;
        }
    }

    public static String getExtraInfo() {
        return TextUtils.isEmpty(extraInfo) ? "" : extraInfo;
    }

    /**
     * With z true, a non-empty channel base URL wins; otherwise net mode 0 picks the https base
     * and any other mode the http base. With z false the http base is always returned.
     */
    public static String getBaseUrl(boolean z) {
        if (z) {
            String channelBaseUrl = ChannelSettings.getChannelBaseUrl();
            if (!channelBaseUrl.isEmpty()) {
                return channelBaseUrl;
            }
            return ServiceRouter.getInstance().getToolConfigService().getNetMode() == 0 ? ServiceRouter.getInstance().getToolConfigService().getHttpsBaseUrl() : ServiceRouter.getInstance().getToolConfigService().getHttpBaseUrl();
        }
        return ServiceRouter.getInstance().getToolConfigService().getHttpBaseUrl();
    }

    public static JSONObject buildReportJson(Context context) {
        JSONObject jSONObject = new JSONObject();
        // A null context gives back an empty object.
        if (context != null) {
            try {
                // The time is read once, so the timestamp field and the signature input carry the
                // same value.
                long currentTimeMillis = System.currentTimeMillis();
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getPrdId());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getPrdId());
                // The device id is written twice under different keys, once with default
                // encryption and once with explicitly decoded parameters.
                jSONObject.put(StringDecoder.decode(""), AesCipher.getInstance().encryptDefault(DeviceIdHelper.getDeviceId(context), StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), AesCipher.getInstance().encrypt(DeviceIdHelper.getDeviceId(context), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), currentTimeMillis);
                // The signature is computed over the raw, unencrypted device id and the same
                // timestamp stored just above.
                jSONObject.put(StringDecoder.decode(""), signParams(ServiceRouter.getInstance().getToolConfigService().getPrdId(), DeviceIdHelper.getDeviceId(context), currentTimeMillis, StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getAppKey());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getAppSecret());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jSONObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getModel());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getBrand());
                jSONObject.put(StringDecoder.decode(""), AppInfoUtil.getOsName());
                jSONObject.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
                jSONObject.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getModel());
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), getExtraInfo());
                jSONObject.put(StringDecoder.decode(""), getExtraInfo());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getOaid());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getUserAgent(context));
                jSONObject.put(StringDecoder.decode(""), AdvertisingIdProvider.getAdvertisingId(context));
                // ROM name and version are joined by a decoded piece into one value.
                jSONObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                String imei = DeviceInfoUtils.getImei(context);
                // The IMEI key is added only when the helper returns a non-empty value; otherwise
                // it is absent.
                if (!TextUtils.isEmpty(imei)) {
                    jSONObject.put(StringDecoder.decode(""), AesCipher.getInstance().encryptDefault(imei, StringDecoder.decode("")));
                }
                jSONObject.put(StringDecoder.decode(""), context.getPackageName());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getUserKey());
                jSONObject.put(StringDecoder.decode(""), AppInfoUtil.getAppChannel());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getSdkVersion());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getChannelName());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return jSONObject;
        }
        return jSONObject;
    }

    public static String getLogUrl(boolean z) {
        if (z) {
            String channelLogUrl = ChannelSettings.getChannelLogUrl();
            if (!channelLogUrl.isEmpty()) {
                return channelLogUrl;
            }
            return ServiceRouter.getInstance().getToolConfigService().getNetMode() == 0 ? ServiceRouter.getInstance().getToolConfigService().getHttpsLogUrl() : ServiceRouter.getInstance().getToolConfigService().getHttpLogUrl();
        }
        return ServiceRouter.getInstance().getToolConfigService().getHttpLogUrl();
    }

    /**
     * Builds the same kind of payload as buildReportJson, with a timestamp and a signature made
     * the same way. It leaves out the explicitly encrypted device id and the AppInfoUtil app
     * channel.
     */
    public static JSONObject buildSecondaryJson(Context context) {
        JSONObject jSONObject = new JSONObject();
        if (context != null) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getPrdId());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getPrdId());
                // Only the default-encrypted device id is written here.
                jSONObject.put(StringDecoder.decode(""), AesCipher.getInstance().encryptDefault(DeviceIdHelper.getDeviceId(context), StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), currentTimeMillis);
                jSONObject.put(StringDecoder.decode(""), signParams(ServiceRouter.getInstance().getToolConfigService().getPrdId(), DeviceIdHelper.getDeviceId(context), currentTimeMillis, StringDecoder.decode("")));
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getAppKey());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getAppSecret());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                jSONObject.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                jSONObject.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getOsVersion());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getModel());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getBrand());
                jSONObject.put(StringDecoder.decode(""), AppInfoUtil.getOsName());
                jSONObject.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
                jSONObject.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getModel());
                jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jSONObject.put(StringDecoder.decode(""), getExtraInfo());
                jSONObject.put(StringDecoder.decode(""), getExtraInfo());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getOaid());
                jSONObject.put(StringDecoder.decode(""), DeviceInfoUtils.getUserAgent(context));
                jSONObject.put(StringDecoder.decode(""), AdvertisingIdProvider.getAdvertisingId(context));
                jSONObject.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());
                jSONObject.put(StringDecoder.decode(""), context.getPackageName());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getUserKey());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getSdkVersion());
                jSONObject.put(StringDecoder.decode(""), ServiceRouter.getInstance().getToolConfigService().getChannelName());
                // The IMEI is added last here, so an exception in any earlier put means it is
                // never added.
                String imei = DeviceInfoUtils.getImei(context);
                if (!TextUtils.isEmpty(imei)) {
                    jSONObject.put(StringDecoder.decode(""), AesCipher.getInstance().encryptDefault(imei, StringDecoder.decode("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return jSONObject;
        }
        return jSONObject;
    }

    /**
     * Appends the path to the log URL chosen with the current AdSwitch state.
     */
    public static String getApiUrl(String str) {
        return getLogUrl(AdSwitch.getEnabled()) + str;
    }

    /**
     * Uses the same rule as getBaseUrl(AdSwitch.getEnabled()) and appends the path; for example,
     * with the switch off the http base is returned with the path on it.
     */
    public static String getHttpsUrl(String str) {
        if (AdSwitch.getEnabled()) {
            String channelBaseUrl = ChannelSettings.getChannelBaseUrl();
            if (!channelBaseUrl.isEmpty()) {
                return channelBaseUrl + str;
            }
            return (ServiceRouter.getInstance().getToolConfigService().getNetMode() == 0 ? ServiceRouter.getInstance().getToolConfigService().getHttpsBaseUrl() : ServiceRouter.getInstance().getToolConfigService().getHttpBaseUrl()) + str;
        }
        return ServiceRouter.getInstance().getToolConfigService().getHttpBaseUrl() + str;
    }

    /**
     * Uses the same rule as getHttpsUrl, so with the switch on and net mode 0 this also returns
     * the https base with the path on it.
     */
    public static String getHttpUrl(String str) {
        if (AdSwitch.getEnabled()) {
            String channelBaseUrl = ChannelSettings.getChannelBaseUrl();
            if (!channelBaseUrl.isEmpty()) {
                return channelBaseUrl + str;
            }
            return (ServiceRouter.getInstance().getToolConfigService().getNetMode() == 0 ? ServiceRouter.getInstance().getToolConfigService().getHttpsBaseUrl() : ServiceRouter.getInstance().getToolConfigService().getHttpBaseUrl()) + str;
        }
        return ServiceRouter.getInstance().getToolConfigService().getHttpBaseUrl() + str;
    }

    public static boolean isDebugHost() {
        // The log URL is chosen with the current switch state before the substring test.
        String logUrl = getLogUrl(AdSwitch.getEnabled());
        // True when the chosen log URL contains a decoded marker.
        return logUrl.contains(StringDecoder.decode(""));
    }

    /**
     * A null or empty value makes getExtraInfo return "", so both payloads then carry an empty
     * value under that key.
     */
    public static void setExtraInfo(String str) {
        extraInfo = str;
    }
}
