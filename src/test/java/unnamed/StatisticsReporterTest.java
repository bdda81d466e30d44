package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatisticsReporterTest {

    // Init keeps the app id and fills the device info; an ad revenue report is stored as its JSON payload.
    @Test
    public void initThenReportStoresTheRevenueEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatisticsReporter.init(app, "1234");
        assertEquals("1234", StatisticsConfig.appId);
        assertEquals(app.getPackageName(), SdkDeviceInfo.getDeviceInfo().getString("package"));
        UroiInfo info = new UroiInfo();
        info.adPositionId = "pos-7";
        info.adSource = "csj";
        info.ecpm = 12.5;
        StatisticsReporter.reportUroiInfo(info);
        String stored = app.getSharedPreferences("statistics_values", Context.MODE_PRIVATE)
                .getString("statisticssdk_uroi_ad", null);
        // the payload's key names are hidden strings (all ""), so it keeps one value: the last put, the time
        assertEquals(1, new JSONObject(stored).length());
    }
}
