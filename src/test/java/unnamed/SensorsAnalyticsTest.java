package unnamed;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SensorsAnalyticsTest {

    // Server properties: none gives an empty set; an empty key is dropped and kept as a pending event to report later.
    @Test
    public void propertyFilterDropsEmptyKeysAsPendingEvents() {
        assertEquals(0, SensorsAnalytics.toJsonObject(null).length());
        int pending = SensorsAnalytics.getPendingEvents().size();
        com.alibaba.fastjson.JSONObject properties = new com.alibaba.fastjson.JSONObject();
        properties.put("", 1);
        JSONObject filtered = SensorsAnalytics.toJsonObject(properties);
        assertEquals(0, filtered.length());
        assertEquals(pending + 1, SensorsAnalytics.getPendingEvents().size());
    }

    // An event handed over without properties is sent with an empty set.
    @Test
    public void eventWithoutPropertiesIsSent() throws Exception {
        EventTracker4Test.startSdk();
        SensorsAnalytics.trackEvent2("clean_done", null);
        LocalServer.waitFor(() -> EventTracker4Test.EVENTS.stream().anyMatch(e -> "clean_done".equals(e.optString("event"))));
    }
}
