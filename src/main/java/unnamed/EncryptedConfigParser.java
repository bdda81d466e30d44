/*
 * Decrypts and parses an RSA-protected configuration. The input is a JSON object whose values are
 * encrypted strings. parseConfig decrypts each value with the embedded private key and turns it
 * into a list of four ids, keyed by the outer key. logDebugConfig decrypts the same structure, but
 * only to log it in readable form when the SDK's debug mode is on.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedConfigParser {
    private static final String privateKey = StringDecoder.decode("");

    public static String decrypt(String encryptedConfig) {
        return RSAUtils.decryptByPrivate(encryptedConfig, privateKey);
    }

    /**
     * Every outer key gets a list, empty when its value is blank or does not decrypt; if the outer
     * JSON fails to parse, the map holds only the keys handled before the failure.
     */
    public static Map<String, List<String>> parseConfig(String encryptedConfig) {
        Map<String, List<String>> configs = new HashMap<>();

        if (TextUtils.isEmpty(encryptedConfig)) {
            return configs;
        }

        try {
            JSONObject root = new JSONObject(encryptedConfig);
            Iterator<String> keys = root.keys();
            List<String> list;

            while (keys.hasNext()) {
                String key = keys.next();
                String config = root.optString(key);

                list = new ArrayList<>();

                if (!TextUtils.isEmpty(config)) {
                    String decrypted = decrypt(config);

                    if (!TextUtils.isEmpty(decrypted)) {
                        list.addAll(parseItems(decrypted));
                    }
                }

                configs.put(key, list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return configs;
    }

    /**
     * 将原始数据源字符串解析成id集合
     *
     * @return id集合，解析失败时为空
     */
    private static List<String> parseItems(String dataSource) {
        List<String> ids = new ArrayList<>();
        JSONObject json;

        try {
            json = new JSONObject(dataSource);
            String firstId = json.optString(StringDecoder.decode(""), "");
            String secondId = json.optString(StringDecoder.decode(""), "");
            String thirdId = json.optString(StringDecoder.decode(""), "");
            String fourthId = json.optString(StringDecoder.decode(""), "");

            ids.add(firstId);
            ids.add(secondId);
            ids.add(thirdId);
            ids.add(fourthId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ids;
    }

    /**
     * Each encrypted value is replaced in place by its decrypted object; a JSON error anywhere
     * drops everything and logs an empty object.
     */
    public static void logDebugConfig(String originalConfig) {
        if (!SceneAdSdk.isDebug()) {
            return;
        }

        if (TextUtils.isEmpty(originalConfig)) {
            LogUtils.logw(null, StringDecoder.decode(""));
            return;
        }

        JSONObject root;
        try {
            root = new JSONObject(originalConfig);
            Iterator<String> keys = root.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String config = root.optString(key);
                if (!TextUtils.isEmpty(config)) {
                    String decrypted = decrypt(config);
                    root.put(key, new JSONObject(decrypted));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            root = new JSONObject();
        }

        String result = root.toString();
        LogUtils.logi(null, StringDecoder.decode("") + result);
    }
}
