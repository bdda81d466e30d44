package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    // Each launch adds one to the stored launch count (its event name is a hidden string, so the SDK gets no named event).
    @Test
    public void launchCountGrowsByOnePerLaunch() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        PageEventTrackerTest.startSdk();
        EventReporter.trackLaunchCount();
        EventReporter.trackLaunchCount();
        Map<String, ?> stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("tool_prefs", Context.MODE_PRIVATE).getAll();
        assertEquals(1, stored.size());
        assertEquals(2, stored.values().iterator().next());
    }
}
