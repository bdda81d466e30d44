package com.lorvaria.cleaner.module.home.junkclean.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.InstalledAppInfo;
import unnamed.StringDecoder;

/**
 * An installed app as the junk clean sends it to the server.
 */
public class AppJunkJsonObject {

    public static JSONObject parseAppInfoBean(InstalledAppInfo info) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), info.getPackageName());
        json.put(StringDecoder.decode(""), info.getAppName());
        json.put(StringDecoder.decode(""), info.getVersionCode());
        json.put(StringDecoder.decode(""), info.getVersionName());
        return json;
    }
}
