/*
 * Sets up the statistics module and stores UROI events as payloads in a value store.
 */
package unnamed;

import android.content.Context;

public class StatisticsReporter {
    public static void init(Context context, String appId) {
        // The concatenation stores a null appId as the text "null" rather than as null.
        StatisticsConfig.appId = "" + appId;
        ContextHolder.init(context);
        MemoryCache.clearCache();
        SdkDeviceInfo.fillDeviceInfo();
    }

    public static void reportUroi(UroiEvent uroiInfo) {
        StatisticsValueStore.putValue("statisticssdk_uroi_ad", uroiInfo.toPayload());
    }

    /**
     * Converts the info through UroiEvent.from and stores it through reportUroi under the same
     * key.
     */
    public static void reportUroiInfo(UroiInfo d) {
        reportUroi(UroiEvent.from(d));
    }
}
