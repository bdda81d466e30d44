package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 使用情况上报（infoc）模块的设置和入口：上报可通过哪些网络发送，以及
 * 事件的上报，即通过 {@link DataParseHandler} 序列化事件并保存在模块的
 * 缓存目录中，直到发送出去。
 */
public final class InfocConfig {

    /** 上报可通过其发送的网络 */
    public enum NetworkPolicy {
        ONLY_WIFI,
        All
    }

    private static volatile NetworkPolicy networkPolicy = NetworkPolicy.All;

    private InfocConfig() {
    }

    public static NetworkPolicy getNetworkPolicy() {
        return networkPolicy;
    }

    /**
     * 上报一个带 params 的事件。
     *
     * @param dirty 事件是放入立即发送的事件目录（"dirty"）还是普通目录
     */
    public static void report(String eventName, ContentValues params, boolean dirty) {
        byte[] data = DataParseHandler.getInstance().serializeByName(eventName, params);
        save(eventName, data, dirty);
    }

    /**
     * 上报一个唯一 param 为自由格式载荷（其 "extra" 字段）的事件。
     */
    public static void reportPayload(String eventName, String payload, boolean dirty) {
        ContentValues params = new ContentValues();
        params.put("extra", payload);
        report(eventName, params, dirty);
    }

    private static void save(String eventName, byte[] data, boolean dirty) {
        if (data == null) {
            return;
        }
        Context context = Utils.getApp();
        if (!InfocFileUtils.saveBytesToFile(context, dirty ? "dirty" : "normal", eventName, data)) {
            InfocLog.reportError("InfocConfig, cannot save " + eventName);
        }
    }
}
