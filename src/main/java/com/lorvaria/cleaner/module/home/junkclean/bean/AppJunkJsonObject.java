package com.lorvaria.cleaner.module.home.junkclean.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfo2;

/**
 * An installed app as the junk clean sends it to the server.
 */
public class AppJunkJsonObject {

    public static JSONObject parseAppInfoBean(AppInfo2 info) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("packageName", info.getPackageName());
        json.put("appName", info.getAppName());
        json.put("versionCode", info.getVersionCode());
        json.put("versionName", info.getVersionName());
        return json;
    }
}
