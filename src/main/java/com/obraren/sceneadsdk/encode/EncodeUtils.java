package com.obraren.sceneadsdk.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求体编码（Base64）与地址摘要
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /**
     * 解码服务端返回的内容
     */
    public static String a(String encoded) {
        byte[] data = Base64.decode(encoded.trim(), Base64.DEFAULT);
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * 编码请求体
     */
    public static String b(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * 字符串的 MD5（32 位小写十六进制），用作文件名
     */
    public static String f(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
