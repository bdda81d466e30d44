package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigRequestTest {

    // An empty answer gives the default guide config: off, 30 s delay, hourly refresh, 5 at most, no apps.
    @Test
    public void emptyAnswerGivesTheDefaults() {
        GuideConfig config = new ConfigRequest(RuntimeEnvironment.getApplication()).parseConfig(new JSONObject());
        assertFalse(config.enabled);
        assertEquals(30, config.delaySeconds);
        assertEquals(3600, config.refreshSeconds);
        assertEquals(5, config.maxCount);
        assertNull(config.items);
    }
}
