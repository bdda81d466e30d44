package com.lorvaria.base.utils;

import android.util.Log;

/**
 * 日志工具：按标签写入系统日志
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.i(tagOf(tag), String.valueOf(msg));
    }

    public static void logd(String tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void g(String tag, String msg) {
        Log.d(tagOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        Log.e(tagOf(tag), String.valueOf(msg), throwable);
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
