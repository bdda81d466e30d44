package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 请求体编码（Base64）
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /**
     * 解码服务端返回的内容
     */
    public static String decode(String encoded) {
        byte[] data = Base64.decode(encoded.trim(), Base64.DEFAULT);
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * 编码请求体
     */
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
