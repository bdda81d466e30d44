package unnamed;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.net.Uri;
import android.util.Base64;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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
        PageEventTrackerTest.startSdk();
        SensorsAnalytics.trackEvent2("clean_done", null);
        LocalServer.waitFor(() -> PageEventTrackerTest.EVENTS.stream().anyMatch(e -> "clean_done".equals(e.optString("event"))));
    }

    // A tracked event is kept in the SDK's store and uploaded to the server in a POST.
    @Test
    public void trackedEventIsPostedToTheServer() throws Exception {
        // granted at install on a phone, as every normal permission the manifest asks for
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        PageEventTrackerTest.startSdk();
        try (LocalServer server = new LocalServer(200, "")) {
            SensorsDataAPI.sharedInstance().setServerUrl(server.url("/sa"));
            SensorsAnalytics.trackEvent2("boost_done", new JSONObject().put("freed", 120));
            LocalServer.waitFor(() -> {
                SensorsDataAPI.sharedInstance().flush();
                return uploaded(server.body).contains("\"boost_done\"");
            });
            assertEquals("POST", server.method);
        }
    }

    // The events of an upload: its data_list, gzipped and in Base64.
    private static String uploaded(String body) {
        if (body == null) {
            return "";
        }
        byte[] data = Base64.decode(Uri.parse("?" + body).getQueryParameter("data_list"), Base64.DEFAULT);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
