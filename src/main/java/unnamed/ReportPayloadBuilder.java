/*
 * Assembles the identifiers, signatures and JSON bodies that a client sends with its reports.
 * buildDeviceInfo gathers app, device, account and screen data into one JSONObject, calling
 * buildSignature, getUserToken, getAccountId and getProtocolVersion along the way. wrapDeviceInfo,
 * packDeviceInfo and wrapPayload nest such an object inside an outer one. The string builders
 * buildRequestKey, buildSignedParam and buildPrefixedParam join flags, device flag, user id and
 * the current time. getUserId and getUserTag choose the account part from the value held by
 * AppPropertiesStore. All members are static, and the only shared state is the two constants.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.EncryptUtils;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.utils.CommonSettingConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayloadBuilder {
    /**
     * Written as the first field of every wrapPayload result, always with the value 0.
     */
    @Deprecated
    public static final int LEGACY_FLAG = 0;
    /**
     * 非调试模式为 1，调试模式为 0
     */
    public static final int ENV_FLAG = DebugFlags.isDebug()
            ? 0 : 1;


    /**
     * 签名计算算法
     *
     * @param appId 应用标识
     * @param deviceFlag 设备标识
     * @param createTime 创建时间
     * @param secretKey 密钥
     * @return 签名字符串
     */
    public static String buildSignature(String appId, String deviceFlag, long createTime, String secretKey) {
        try {

            // The inputs are joined in the fixed order appId, deviceFlag, createTime, secretKey,
            // with decoded separators between them. createTime goes in as its decimal digits, so a
            // time of 1500 adds the text 1500. Changing the order or a separator changes the
            // resulting digest.
            String origin = StringDecoder.decode("") + appId + StringDecoder.decode("") + deviceFlag
                            + StringDecoder.decode("") + createTime + StringDecoder.decode("") + secretKey;
            // The joined text is URL-encoded with the charset named by the second argument before
            // hashing, so a space is hashed as '+'. digestHex then turns the digest into hex text.
            return DigestHelper.digestHex(URLEncoder.encode(origin, StringDecoder.decode("")));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name lands here. The error is logged, and control falls through
            // to return null, so buildDeviceInfo may store a null signature.
            LogUtils.logError(StringDecoder.decode(""),
                                StringDecoder.decode(""), e);
        }
        return null;
    }

    public static String getUserToken() {
        // Looks up the account service through the router by a decoded path. The method returns
        // null when navigation yields no service, and the service's token otherwise.
        IAccountService service = (IAccountService) RouteNavigator
                .getInstance().build(StringDecoder.decode("")).navigation();
        if (service != null) {
            return service.getUserToken();
        }
        return null;
    }

    public static String getEnvironmentName() {
        // Picks one of two decoded names by the debug flag; buildParam uses the result as its
        // prefix.
        return DebugFlags.isDebug() ?
                StringDecoder.decode("") :
                StringDecoder.decode("");

    }

    public static String getUserTag(boolean isForPayment){
        // A tag is derived from the id only when isForPayment is true and getUserId returns
        // non-empty text. The id then selects one of two decoded tags by whether it contains a
        // decoded marker. Every other case falls to the default tag at the end.
        if (isForPayment) {
            String userAccount = getUserId(isForPayment);
            if (!userAccount.isEmpty()) {
                return userAccount.contains(StringDecoder.decode("")) ?
                        StringDecoder.decode("") : StringDecoder.decode("");
            }
        }

        return StringDecoder.decode("");
    }

    public static String getUserId(boolean isForPayment) {
        // With isForPayment true, the value from AppPropertiesStore wins whenever it is non-empty,
        // and a decoded fallback is used otherwise. With false, that stored value is never read.
        if (isForPayment) {
            String tagId = AppPropertiesStore.getInstance().getStoredValue();
            if (!tagId.isEmpty()) {
                return tagId;
            }
            return StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    public static String buildRequestKey(String deviceFlag, String flag, boolean isForPayment) {
        // Inverts isForPayment: false gives 1 and true gives 0.
        int testFlag = !isForPayment ? 1 : 0;
        String userAccount = getUserId(isForPayment);

        // Joins user id, flag, device flag, testFlag, a literal 0 and the current milliseconds.
        // For example, isForPayment false puts 1 in the testFlag slot. The timestamp makes two
        // calls with identical arguments differ unless they fall in the same millisecond.
        return userAccount + flag + deviceFlag + StringDecoder.decode("") + testFlag +
                StringDecoder.decode("") + "0" + StringDecoder.decode("") + System.currentTimeMillis();
    }

    public static JSONObject wrapPayload(JSONObject deviceInfo, boolean isForPayment) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The outer object holds LEGACY_FLAG, the inverted payment flag and the given
            // deviceInfo as a nested value.
            jsonObject.put(StringDecoder.decode(""), LEGACY_FLAG);
            jsonObject.put(StringDecoder.decode(""), !isForPayment ? 1 : 0);
            jsonObject.put(StringDecoder.decode(""), deviceInfo);
            // deviceInfo is swapped for the outer object only after all three puts succeed. If a
            // put throws, the original object is returned unwrapped, so callers can receive either
            // shape.
            deviceInfo = jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        // A null context skips all collection and returns an empty object.
        if (context != null) {
            try {
                // The time is read once and reused for the time field, the signature and uniKey,
                // so all three carry the same moment.
                long now = System.currentTimeMillis();
                jsonObject.put(StringDecoder.decode(""), getProtocolVersion());
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // The app id, and on the next line the device id, are sent encrypted through
                // AesCipher with a decoded second argument rather than as plain text.
                jsonObject.put(StringDecoder.decode(""), AesCipher.getInstance().encryptDefault(
                        AppIdProvider.getAppId(context), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), AesCipher.getInstance().encryptDefault(DeviceIdHelper.getDeviceId(context), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), now);
                // buildSignature returns null after a charset failure.
                jsonObject.put(StringDecoder.decode(""), buildSignature(
                        StringDecoder.decode(""), DeviceIdHelper.getDeviceId(context), now,
                        StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), AppGlobals.getVersionName(context,
                        context.getPackageName()));
                jsonObject.put(StringDecoder.decode(""), AppGlobals.getVersionCode(context,
                        context.getPackageName()));
                jsonObject.put(StringDecoder.decode(""), AppGlobals.getVersionCode(context,
                        context.getPackageName()) + "");
                jsonObject.put(StringDecoder.decode(""), AppGlobals.getVersionName(context,
                        context.getPackageName()));
                jsonObject.put(StringDecoder.decode(""),
                        AppIdProvider.getOsVersion());
                jsonObject.put(StringDecoder.decode(""),
                        AppIdProvider.getOsVersion());
                jsonObject.put(StringDecoder.decode(""),
                        AppIdProvider.getHardwareId());
                jsonObject.put(StringDecoder.decode(""),
                        AppIdProvider.getDeviceToken());
                jsonObject.put(StringDecoder.decode(""), AppInfoUtil.getAppInfo());
                jsonObject.put(StringDecoder.decode(""), AppInfoUtil.getAppInfo());
                jsonObject.put(StringDecoder.decode(""), ChannelUtils
                        .getChannel(context));
                jsonObject.put(StringDecoder.decode(""), ChannelUtils
                        .getChannel(context));
                jsonObject.put(StringDecoder.decode(""),
                        AppIdProvider.getHardwareId());
                jsonObject.put(StringDecoder.decode(""), AppIdProvider.getNetworkType(context));
                jsonObject.put(StringDecoder.decode(""), Build.MODEL);
                jsonObject.put(StringDecoder.decode(""), AppIdProvider.getOperator(context));
                jsonObject.put(StringDecoder.decode(""), Build.VERSION.SDK_INT);
                // Four fields are always sent as -1.
                jsonObject.put(StringDecoder.decode(""), -1);
                jsonObject.put(StringDecoder.decode(""), -1);
                jsonObject.put(StringDecoder.decode(""), -1);
                jsonObject.put(StringDecoder.decode(""), -1);
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""),
                        AppIdProvider.getCpuAbi());
                jsonObject.put(StringDecoder.decode(""), AppIdProvider.getKernelVersion());
                jsonObject.put(StringDecoder.decode(""), DeviceIds
                        .getImei(context));
                // Token and account id are null when the account service cannot be found.
                jsonObject.put(StringDecoder.decode(""), getUserToken());
                jsonObject.put(StringDecoder.decode(""), getAccountId());
                jsonObject.put(StringDecoder.decode(""), DeviceIds
                        .getAndroidId(context));
                jsonObject.put(StringDecoder.decode(""), Build.MANUFACTURER);
                jsonObject.put(StringDecoder.decode(""),
                        CommonSettingConfig.getInstance().getConfigValue());
                jsonObject.put(StringDecoder.decode(""), ScreenInfo
                        .getInstance().getScreenInfo(AppGlobals.getContext().getResources()));

                // Mixes decoded constants, the device id and the same now used above. The result
                // is hashed to MD5 hex and lower-cased, so every call with a new timestamp yields
                // a new key.
                String uniKey = StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("")
                                + DeviceIdHelper.getDeviceId(context) + StringDecoder.decode("")
                                + now + StringDecoder.decode("") + StringDecoder.decode("");

                uniKey = EncryptUtils.encryptMD5ToString(uniKey).toLowerCase();
                jsonObject.put(StringDecoder.decode(""), uniKey);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Nests a freshly built device object under one decoded field. A JSONException leaves the
     * outer object empty.
     */
    public static JSONObject wrapDeviceInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Has the same shape as wrapDeviceInfo: the device object under one decoded field name.
     */
    public static JSONObject packDeviceInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), buildDeviceInfo(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static int getProtocolVersion() {
        return Constants.PROTOCOL_VERSION;
    }

    public static String buildSignedParam(int apiType,
                                          String deviceFlag, String flag) {

        // Joins flag, device flag, apiType, ENV_FLAG, a literal 0 and the current milliseconds,
        // with decoded separators. ENV_FLAG is 0 in debug and 1 otherwise, so for apiType 3 in a
        // release build those slots read 3 and 1.
        return flag + deviceFlag + StringDecoder.decode("") + StringDecoder.decode("")
                + apiType + StringDecoder.decode("") + ENV_FLAG + StringDecoder.decode("")
                + "0" + StringDecoder.decode("") + System.currentTimeMillis();
    }

    public static String buildParam(String deviceFlag, String flag) {
        return buildPrefixedParam(deviceFlag, flag, getEnvironmentName());
    }

    /** 参数格式：{envPrefix}{flag}{分隔符}{deviceFlag} */
    public static String buildPrefixedParam(String deviceFlag, String flag, String envPrefix) {
        // The prefix, flag, separator and device flag carry no timestamp, so equal inputs always
        // give equal text.
        return  envPrefix + flag + StringDecoder.decode("") + deviceFlag;
    }

    public static String buildParamForStatus(int apiType, String deviceFlag, boolean isDetailed) {
        // isDetailed is passed as getUserTag's isForPayment, and the resulting tag becomes the
        // flag at the start of the signed parameter.
        return buildSignedParam(apiType, deviceFlag, getUserTag(isDetailed));
    }

    public static String getAccountId() {
        IAccountService service = (IAccountService) RouteNavigator
                .getInstance().build(StringDecoder.decode("")).navigation();
        if (service != null) {
            // Returns null when navigation yields no account service, and the service's account id
            // otherwise.
            return service.getAccountId();
        }
        return null;
    }

    public static boolean isDefaultUser() {
        // The debug flag is passed as isForPayment, so in a release build getUserId returns its
        // non-payment value without reading the stored one.
        return getUserId(DebugFlags.isDebug())
                        .equals(StringDecoder.decode(""));
    }

    public static boolean isDefaultUserStrict() {
        // Follows the same path as isDefaultUser but compares against its own decoded value.
        return getUserId(DebugFlags.isDebug())
                        .equals(StringDecoder.decode(""));
    }
}
