/*
 * Builds the query parameters appended to request URLs from a device header JSON object and values
 * held by AppContextProvider. fillParams gathers the map, buildQuery URL-encodes it onto a URL,
 * and getUrls runs each primary or backup URL of a ConfigSource through the optional tt_data
 * marker, buildQuery and ParamCipher.encode. getParam reads from the header when one is given and
 * from AppContextProvider otherwise. Later puts in fillParams overwrite earlier ones under the
 * same name, so custom provider entries can be replaced by the fixed parameters that follow them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.applog.AppContextProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UrlParamBuilder {

    /**
     * Parallel to paramAliases: the header key at index i is published under paramAliases[i], e.g.
     * app_version as version_name, device_model as device_type, density_dpi as dpi.
     */
    public static final String paramKeys[] = new String[]{"ab_version", "device_brand", "language", "os_api",
            "resolution", "google_aid", "carrier", "install_id", "app_name", "app_version", "device_model", "density_dpi", "", "sim_region", "device_id", "openudid",
            "clientudid", "",
            "bd_did", "sdk_version_code"};

    public static final String paramAliases[] = new String[]{"ab_version", "device_brand", "language", "os_api",
            "resolution", "google_aid", "carrier", "", "app_name", "version_name", "device_type", "dpi", "", "sim_region", "device_id", "openudid",
            "clientudid", "",
            "bd_did", "sdk_version_code"
    };
    /**
     * Optional static hook; its map is merged in fillParams, and anything it throws is logged and
     * ignored.
     */
    public static ExtraParamsProvider customProvider = null;


    /**
     * 拼接参数到url
     */
    public static String buildQuery(final Context context, final JSONObject header, StringBuilder sb, boolean isConfig) {
        String query = sb.toString();
        // An empty builder is returned unchanged, with no parameters added.
        if (TextUtils.isEmpty(query)) {
            return query;
        }
        // Sized for the fixed keys plus room for extras.
        Map<String, String> map = new HashMap<>(paramKeys.length + 10);
        fillParams(context, header, isConfig, map);
        // The '?' is added only when absent, so a URL that already has a query keeps it.
        if (query.indexOf('?') < 0) {
            sb.append('?');
        }
        // HashMap order, so parameter order in the URL is not fixed; keys and values are UTF-8
        // encoded, and a null value is written as empty.
        for (String key : map.keySet()) {

            String encodedKey = CommonUtils.urlEncode(key, "UTF-8");
            String value = map.get(key);
            String encodedValue = value != null ? CommonUtils.urlEncode(value, "UTF-8") : "";
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(encodedKey);
            sb.append("=");
            sb.append(encodedValue);
        }
        return sb.toString();
    }

    public static void fillParams(final Context context, final JSONObject header, boolean isConfig, Map<String, String> params) {
        String value;
        for (int i = 0; i < paramKeys.length; i++) {

            value = null;
            // These three keys are read as Integer and turned into text; other keys are read as
            // strings and skipped when empty. The cast is unchecked, so a header value of another
            // type throws ClassCastException at the assignment.
            if ("os_api".equals(paramKeys[i]) || "density_dpi".equals(paramKeys[i])
                    || "sdk_version_code".equals(paramKeys[i])) {
                Integer v = getParam(header, paramKeys[i], null);
                if (v != null) {
                    value = v.toString();
                    params.put(paramAliases[i], value);
                }
            } else {

                value = getParam(header, paramKeys[i], null);
                if (!TextUtils.isEmpty(value)) {

                    params.put(paramAliases[i], value);
                }
            }
        }




        // mac_address：设备MAC地址
        value = getParam(header, "", null);
        if (!TextUtils.isEmpty(value)) {
            params.put("mac_address", value);
        }


        // uuid：设备UUID唯一id;
        value = getParam(header, "udid", null);
        if (!TextUtils.isEmpty(value)) {
            params.put("uuid", value);
        }


        // build_serial
        value = getParam(header, "build_serial", null);
        if (!TextUtils.isEmpty(value)) {
            params.put("build_serial", value);
        }


        // aliyun_uuid
        value = getParam(header, "aliyun_uuid", null);
        if (!TextUtils.isEmpty(value)) {
            params.put("aliyun_uuid", value);
        }

        try {
            HashMap<String, String> map = customProvider == null ? null : customProvider.getExtraParams();
            if (map != null && !map.isEmpty()) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    String key = entry.getKey();
                    String mapValue = entry.getValue();
                    // Entries with an empty key or value are skipped; a failing provider is caught
                    // and logged.
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(mapValue)) {
                        continue;
                    }
                    params.put(key, mapValue);
                }
            }
        } catch (Exception e) {
            LogBridge.log("U SHALL NOT PASS!", e);
        }

        // Only config requests, which getUrls always makes, get ssmix.
        if (isConfig) {
            params.put("ssmix", "");
        }
        value = com.bytedance.applog.x2.a(context);
        if (!TextUtils.isEmpty(value)) {
            params.put("", value);
        }
        // channel
        value = AppContextProvider.getValue("tweaked_channel", "");
        // tweaked_channel wins; channel is read only when it is empty.
        if (TextUtils.isEmpty(value)) {
            value = AppContextProvider.getValue("channel", "");
        }
        if (!TextUtils.isEmpty(value)) {
            params.put("channel", value);
        }


        // os_version
        value = getParam(header, "os_version", null);
        // os_version 最多保留10个字符
        if (value != null && value.length() > 10) {
            // Keeps the first 10 characters, e.g. 11.0.0_ABCDEF becomes 11.0.0_ABC.
            value = value.substring(0, 10);
        }
        // Put even when null, in which case buildQuery writes an empty value.
        params.put("os_version", value);

        // Current time in milliseconds, so each built URL differs.
        params.put("_rticket", String.valueOf(System.currentTimeMillis()));
        params.put("device_platform", "android");

        // Overrides any ab_version taken from the header in the loop above.
        value = AppContextProvider.getAbVersion();
        if (!TextUtils.isEmpty(value)) {
            params.put("ab_version", value);
        }

        // version_code
        int versionCode = AppContextProvider.getValue("version_code", -1).intValue();
        // -1 is the default for a missing value, so absent codes are left out; the same holds for
        // the two codes below.
        if (versionCode != -1) {
            params.put("version_code", String.valueOf(versionCode));
        }

        // manifest_version_code
        int manifestVersionCode = AppContextProvider.getValue("manifest_version_code", -1).intValue();
        if (manifestVersionCode != -1) {
            params.put("manifest_version_code", String.valueOf(manifestVersionCode));
        }

        // update_version_code
        int updateVersionCode = AppContextProvider.getValue("update_version_code", -1).intValue();
        if (updateVersionCode != -1) {
            params.put("update_version_code", String.valueOf(updateVersionCode));
        }


        // cdid
        value = getParam(header, "cdid", null);
        if (!TextUtils.isEmpty(value)) {
            params.put("cdid", value);
        }


    }

    /**
     * Picks the primary or backup list and returns one processed URL per entry, an empty array for
     * an empty list. Each URL gets the tt_data marker when enabled, then the query with isConfig
     * true, and is encoded last so the encoding covers the full query.
     */
    public static String[] getUrls(final ConfigSource configSource, final JSONObject header, boolean primary) {
        UrlList urlList = configSource.getUrlList();
        String[] urls;

        if (primary) {
            urls = urlList.getPrimaryUrls();

        } else {
            urls = urlList.getBackupUrls();
        }


        final int len = urls.length;
        String[] fullUrls = new String[len];


        final boolean ttData = AppContextProvider.isTtDataEnabled();
        for (int i = 0; i < len; i++) {
            fullUrls[i] = urls[i];
            if (ttData) {
                fullUrls[i] = TemplateJoiner.join(new StringBuilder(), fullUrls[i], "?tt_data=a");
            }

            fullUrls[i] = buildQuery(configSource.context, header, new StringBuilder(fullUrls[i]), true);


            fullUrls[i] = ParamCipher.encode(fullUrls[i], ParamCipher.key);
        }


        return fullUrls;
    }

    @Nullable
    public static <T> T getParam(JSONObject params, String key, T defaultValue) {
        // Without a header, AppContextProvider supplies the value under the same key and default;
        // otherwise a missing key yields the default. The cast to T is unchecked, so a type
        // mismatch surfaces in the caller.
        if (params == null) {
            return AppContextProvider.getValue(key, defaultValue);
        }
        Object result = params.opt(key);
        if (result == null) {
            result = defaultValue;
        }
        return (T) result;
    }

}
