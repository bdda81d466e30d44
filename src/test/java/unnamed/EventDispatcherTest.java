package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

    private static EventObserver recorder(String name, List<String> log) {
        return new EventObserver() {
            @Override
            public void onEventStart(long sceneId, String sceneTitle, JSONObject eventData) {
                log.add(name + ":start:" + sceneId + ":" + sceneTitle + ":" + eventData.optInt("n"));
            }

            @Override
            public void onEventCancel(long sceneId, String sceneTitle) {
                log.add(name + ":cancel:" + sceneId);
            }

            @Override
            public void onEventEnd(long sceneId, String sceneTitle, JSONObject eventData) {
                log.add(name + ":end:" + sceneId);
            }
        };
    }

    // each event goes to every added listener, once each, until it is removed
    @Test
    public void fansOutToListeners() throws Exception {
        List<String> log = new ArrayList<>();
        EventDispatcher d = new EventDispatcher();
        EventObserver a = recorder("a", log), b = recorder("b", log);
        d.addListener(a);
        d.addListener(a);
        d.addListener(b);
        d.addListener(null);
        d.onEventStart(1, "t", new JSONObject("{\"n\":5}"));
        d.removeListener(a);
        d.onEventCancel(2, "t");
        d.onEventEnd(3, "t", new JSONObject());
        assertEquals(Arrays.asList("a:start:1:t:5", "b:start:1:t:5", "b:cancel:2", "b:end:3"), log);
    }
}
