package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 渠道设置（调试面板可修改）：调试指定的渠道、保存的渠道号，以及按渠道指定的服务器地址
 */
public class ChannelSettings {
    private static final String PREFS_NAME = "channel_settings";
    private static final String KEY_TWEAKED_CHANNEL = "tweaked_channel";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_BASE_URL = "channel_base_url";
    private static final String KEY_LOG_URL = "channel_log_url";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 调试指定的渠道，未指定为空串 */
    public static String getChannel() {
        return prefs(Utils.getApp()).getString(KEY_TWEAKED_CHANNEL, "");
    }

    public static void setChannel(String channel) {
        prefs(Utils.getApp()).edit().putString(KEY_TWEAKED_CHANNEL, channel).apply();
    }

    /** 保存的渠道号，未保存为空串 */
    static String getSavedChannel(Context context) {
        return prefs(context).getString(KEY_CHANNEL, "");
    }

    public static void saveChannel(Context context, String channel) {
        prefs(context).edit().putString(KEY_CHANNEL, channel).apply();
    }

    /** 切换环境时改用的渠道号 */
    public static void updateChannel(Context context, String channel) {
        saveChannel(context, channel);
    }

    /** 渠道指定的接口地址，未指定为空串 */
    public static String getChannelBaseUrl() {
        return prefs(Utils.getApp()).getString(KEY_BASE_URL, "");
    }

    /** 渠道指定的日志地址，未指定为空串 */
    public static String getChannelLogUrl() {
        return prefs(Utils.getApp()).getString(KEY_LOG_URL, "");
    }
}
