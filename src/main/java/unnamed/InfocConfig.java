package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Settings and entry point of the usage-report (infoc) module: which networks reports may go over, and the
 * reporting of an event, which serializes it through {@link DataParseHandler} and keeps it in the module's
 * cache folder until it is sent.
 */
public final class InfocConfig {

    /** The networks that reports may be sent over. */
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
     * Reports an event with its params.
     *
     * @param dirty whether the event goes to the folder of events to send at once ("dirty") or to the normal one
     */
    public static void report(String eventName, ContentValues params, boolean dirty) {
        byte[] data = DataParseHandler.getInstance().serializeByName(eventName, params);
        save(eventName, data, dirty);
    }

    /**
     * Reports an event whose only param is a free-form payload (its "extra" field).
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
