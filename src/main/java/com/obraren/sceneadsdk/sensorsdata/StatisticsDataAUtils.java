package com.obraren.sceneadsdk.sensorsdata;

import android.view.Surface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 统计公共属性的工具
 */
public class StatisticsDataAUtils {

    private static final String OS_NAME = "Android";

    private StatisticsDataAUtils() {
    }

    /**
     * 操作系统名
     */
    public static String getOsName() {
        return OS_NAME;
    }

    /**
     * 按屏幕方向换算的自然方向屏幕高
     */
    public static int getNaturalHeight(int rotation, int width, int height) {
        return isLandscape(rotation) ? width : height;
    }

    /**
     * 按屏幕方向换算的自然方向屏幕宽
     */
    public static int getNaturalWidth(int rotation, int width, int height) {
        return isLandscape(rotation) ? height : width;
    }

    private static boolean isLandscape(int rotation) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270;
    }

    /**
     * 把 source 的所有属性合并进 dest
     */
    public static void mergeProperties(JSONObject source, JSONObject dest) throws JSONException {
        if (source == null || dest == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            dest.put(key, source.get(key));
        }
    }
}
