/*
 * Small helpers for JSON objects, strings and streams. copyWithOaid builds on mergeJson: it copies
 * every top-level key into a new object and then replaces a nested "oaid" object with the string
 * OaidReader gets from it. The other methods are independent checks and conversions.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    public static String cachedString;

    /**
     * The input object is never modified, but nested values are shared between the copy and the
     * original.
     */
    public static JSONObject copyWithOaid(JSONObject inJson) {
        if (inJson == null) {
            return null;
        }

        JSONObject outJson = new JSONObject();
        mergeJson(outJson, inJson);

        try {
            JSONObject Oaid = outJson.optJSONObject("oaid");
            String oaidStr = OaidReader.readOaid(Oaid);

            // The nested object is kept when the reader gives an empty or null string.
            if (!TextUtils.isEmpty(oaidStr)) {
                outJson.put("oaid", oaidStr);
            }
        } catch (Exception e) {
            ErrorLog.log("U SHALL NOT PASS!", e);
        }

        return outJson;
    }

    /**
     * 将src中的值合并到target中，并返回target
     */
    public static JSONObject mergeJson(JSONObject target, JSONObject src) {
        try {
            Iterator<String> iterator = src.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                target.put(key, src.opt(key));
            }
        } catch (JSONException e) {
            ErrorLog.log("U SHALL NOT PASS!", e);
        }

        return target;
    }

    public static boolean jsonEquals(JSONObject a, JSONObject b) {
        // With a null argument the result is true only when both are null.
        if (a == null || b == null) {
            return a == b || (a != null && a.equals(b));
        } else {
            // Compares serialized text, so objects with the same entries in a different key order
            // can differ.
            return a.toString().equals(b.toString());
        }
    }

    public static String urlEncode(String value, String str) {
        String str2 = "";
        try {
            String str3 = "ISO-8859-1";
            // A null charset falls back to ISO-8859-1; an unknown charset name gives an empty
            // string.
            if (str != null) {
                str3 = str;
            }
            return URLEncoder.encode(value, str3);
        } catch (UnsupportedEncodingException e) {
            return str2;
        }
    }

    public static String booleanToYesNo(boolean value) {
        return value ? "yes" : "no";
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Accepts 13 to 128 characters of hex digits in either case or '-'; for example
     * "0123456789abc" passes and null fails with length 0.
     */
    public static boolean isValidHexId(String str) {
        int length = str != null ? str.length() : 0;
        if (length < 13 || length > 128) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (!(charAt >= '0' && charAt <= '9')) {
                if (!(charAt >= 'a' && charAt <= 'f')) {
                    if (!(charAt >= 'A' && charAt <= 'F')) {
                        if (charAt != '-') {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public static boolean stringsEqual(String a, String b) {
        // Null and empty strings count as equal to each other.
        return (TextUtils.isEmpty(a) && TextUtils.isEmpty(b)) || (a != null && a.equals(b));
    }

}
