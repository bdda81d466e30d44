package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageEventTrackerTest {

    static final List<JSONObject> EVENTS = new CopyOnWriteArrayList<>();

    /** Starts the served SDK once (the program's own start stops on a hidden service route) and records what it tracks. */
    static void startSdk() {
        if (SensorsDataAPI.sharedInstance() instanceof SensorsDataAPIEmptyImplementation) {
            SensorsDataAPI.startWithConfigOptions(RuntimeEnvironment.getApplication(), new SAConfigOptions("http://localhost:9/sa"));
            SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
                @Override
                public void trackEvent(JSONObject event) {
                    EVENTS.add(event);
                }

                @Override
                public void login() {
                }

                @Override
                public void logout() {
                }

                @Override
                public void identify() {
                }

                @Override
                public void resetAnonymousId() {
                }
            });
        }
        EVENTS.clear();
    }

    @Before
    public void setUp() {
        startSdk();
    }

    private static JSONObject waitForEvent(String name) throws Exception {
        JSONObject[] found = new JSONObject[1];
        LocalServer.waitFor(() -> {
            for (JSONObject event : EVENTS) {
                if (name.equals(event.optString("event"))) {
                    found[0] = event;
                    return true;
                }
            }
            return false;
        });
        return found[0].getJSONObject("properties");
    }

    // An empty key is left out (the tracker's own property names are hidden strings, so its state goes too),
    // and a key without its value is dropped.
    @Test
    public void emptyKeysAndDanglingKeysAreLeftOut() throws Exception {
        PageEventTracker.track("boost_state", "", "x", "done");
        PageEventTracker.trackEventParams("virus_page", "from", "menu", "dangling");
        JSONObject state = waitForEvent("boost_state");
        assertFalse(state.has(""));
        JSONObject page = waitForEvent("virus_page");
        assertEquals("menu", page.getString("from"));
        assertFalse(page.has("dangling"));
    }
}
