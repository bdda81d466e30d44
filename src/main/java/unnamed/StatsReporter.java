/*
 * Builds telemetry payloads for a set of fixed situations and hands each one to the tracker
 * returned by SdkEventTracker.getInstance(context). Every public method follows one pattern:
 * create a JSONObject, put string values under keys produced by StringDecoder.decode, then call
 * track with a decoded event name. Every method except reportConfig starts its payload with
 * DeviceInfo.getCode() and the platform SDK level as strings, then adds a device id, constant
 * labels or joined lists. A JSONException inside the try block is only printed, so track still
 * runs with whatever fields were put before the failure. The class keeps no state, so its methods
 * can be called in any order.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsReporter {

    /**
     * 将列表转换为 Arrays.toString 格式的字符串，列表为空时返回空串
     */
    private static String joinItems(List<String> list) {
        if (list == null || list.size() <= 0) {
            return "";
        }
        // Null and empty lists both give an empty string, never "[]"; otherwise the result is
        // bracketed and comma-separated, so a list of "a" and "b" becomes "[a, b]".
        return Arrays.toString(list.toArray(new String[0]));
    }

    /**
     * Reports a duration together with a map of switch flags and the device id; unlike the other
     * reporters it sends no DeviceInfo.getCode() field.
     */
    public static void reportConfig(Context context, int duration, Map<String, Boolean> switches) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(duration));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            // The map is copied into a JSONObject and stored as its toString() text, so the
            // payload holds a string such as {"x":true} rather than a nested object.
            JSONObject jSONObject2 = new JSONObject(switches);
            jSONObject.put(StringDecoder.decode(""), jSONObject2.toString());
            jSONObject.put(StringDecoder.decode(""), DeviceInfo.getDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when a put above threw, so a partly filled payload can still be tracked.
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Sends the given paths as one joined string, plus a flag field whose value depends on reload.
     */
    public static void reportPathList(Context context, List<String> pathList, boolean reload) {
        StringBuilder paths = new StringBuilder();
        for (String string : pathList) {
            // Every path is followed by the decoded separator, so the result ends with one; for
            // "a" and "b" it is "a" + sep + "b" + sep.
            paths.append(string);
            paths.append(StringDecoder.decode(""));
        }
        String str = "";
        // The flag field gets a decoded value only for a non-reload call with at least one path; a
        // reload or an empty list leaves it as the empty string.
        if (!reload && pathList != null && pathList.size() > 0) {
            str = StringDecoder.decode("");
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), paths.toString());
            jSONObject.put(StringDecoder.decode(""), str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Sends a caller-supplied message after two constant decoded fields; with org.json, putting a
     * null message removes the key, so that field is then absent.
     */
    public static void reportMessage(Context context, String message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Carries the device id where reportMessage puts its two constant fields, followed by the
     * given text.
     */
    public static void reportWithDeviceId(Context context, String message) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put(StringDecoder.decode(""), DeviceInfo.getDeviceId());
            jSONObject.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    public static void reportTwoLists(Context context, List<String> listA, List<String> listB) {
        // Both lists go through joinItems, so a null or empty list adds nothing to the combined
        // field below.
        String aList = joinItems(listA);
        String bList = joinItems(listB);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            // Both lists share one field built as prefix + A + separator + B; for example, listA
            // "x","y" with a null listB gives prefix + "[x, y]" + separator, with nothing after
            // it.
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode("") + aList + StringDecoder.decode("") + bList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Same four-field shape as reportWithDeviceId: code, SDK level, device id and the given
     * status, under its own decoded keys and event name.
     */
    public static void reportStatus(Context context, String status) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put(StringDecoder.decode(""), DeviceInfo.getDeviceId());
            jSONObject.put(StringDecoder.decode(""), status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Collects each plugin's getUrl() with a trailing separator and stores the joined text behind
     * a decoded prefix in a single field.
     */
    public static void reportPluginUrlsWithVersion(Context context, List<PluginListBean> plugins) {
        StringBuilder urlStr = new StringBuilder();
        for (PluginListBean pluginListBean : plugins) {
            // A null URL is appended as the text "null", because StringBuilder.append(String)
            // writes it that way.
            urlStr.append(pluginListBean.getUrl());
            urlStr.append(StringDecoder.decode(""));
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode("") + urlStr.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Joins URLs the same way as reportPluginUrlsWithVersion, but stores them in a field of their
     * own after two constant decoded fields instead of behind a prefix.
     */
    public static void reportPluginUrls(Context context, List<PluginListBean> plugins) {
        StringBuilder urlStr = new StringBuilder();
        for (PluginListBean pluginListBean : plugins) {
            urlStr.append(pluginListBean.getUrl());
            urlStr.append(StringDecoder.decode(""));
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), urlStr.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Sends only code, SDK level and one constant field; reportExtended and reportFull extend this
     * same shape.
     */
    public static void reportBasic(Context context) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Same as reportBasic with a second constant field.
     */
    public static void reportExtended(Context context) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Same as reportExtended with a third constant field added.
     */
    public static void reportFull(Context context) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), String.valueOf(DeviceInfo.getCode()));
            jSONObject.put(StringDecoder.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), jSONObject);
    }

}
