package com.zalterix.sdk.http.utils;

import com.google.gson.Gson;

/**
 * 请求数据的 JSON 转换
 */
public final class HttpJsonCommonParser {

    private static final Gson GSON = new Gson();

    private HttpJsonCommonParser() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
