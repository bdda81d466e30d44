package com.obraren.sceneadsdk.base.utils.log;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * 广告 SDK 日志：调试模式下输出到 logcat，可按 tag 追加写入本地文件
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "SceneAdSdk";

    private LogUtils() {
    }

    public static boolean isLogEnable() {
        return SceneAdSdk.isDebug();
    }

    private static String tagOf(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    private static String textOf(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void logi(String tag, String msg) {
        if (isLogEnable()) {
            Log.i(tagOf(tag), textOf(msg));
        }
    }

    /**
     * @param alwaysLog 为 true 时不论调试开关都输出
     */
    public static void logi(String tag, String msg, boolean alwaysLog) {
        if (alwaysLog || isLogEnable()) {
            Log.i(tagOf(tag), textOf(msg));
        }
    }

    public static void logd(String tag, String msg) {
        if (isLogEnable()) {
            Log.d(tagOf(tag), textOf(msg));
        }
    }

    public static void logv(String tag, String msg) {
        if (isLogEnable()) {
            Log.v(tagOf(tag), textOf(msg));
        }
    }

    public static void logw(String tag, String msg) {
        if (isLogEnable()) {
            Log.w(tagOf(tag), textOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        if (isLogEnable()) {
            Log.e(tagOf(tag), textOf(msg));
        }
    }

    public static void loge(String tag, Throwable throwable) {
        if (isLogEnable()) {
            Log.e(tagOf(tag), throwable == null ? "null" : throwable.getMessage(), throwable);
        }
    }

    /**
     * 取得写入本地文件的日志器，文件名为 tag
     */
    public static LocalLog saveLocal(String tag) {
        return new LocalLog(tagOf(tag));
    }

    /**
     * 追加写入应用私有目录下的日志文件
     */
    public static class LocalLog {

        private final String tag;

        LocalLog(String tag) {
            this.tag = tag;
        }

        /**
         * 追加一行日志
         */
        public void b(String msg) {
            Application application = SceneAdSdk.getApplication();
            if (application == null) {
                return;
            }
            File dir = new File(application.getFilesDir(), "log");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            Writer writer = null;
            try {
                writer = new FileWriter(new File(dir, tag + ".log"), true);
                writer.write(textOf(msg));
                writer.write("\n");
            } catch (IOException e) {
                loge(tag, e);
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
