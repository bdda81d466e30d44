package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WakeupReporterTest {

    // A wake-up marks the point woken, reports it, and in a debug build toasts the wake-up type.
    @Test
    public void wakeupIsMarkedAndToastedInDebug() {
        SceneAdParams params = new SceneAdParams();
        params.setDebug(true);
        SceneAdSdk.applicationAttach(RuntimeEnvironment.getApplication(), params);
        WakeupReporter reporter = new WakeupReporter() {
            @Override
            public String getType() {
                return "screen_on";
            }

            @Override
            public void setEnable(boolean wakeUpSwitch) {
            }
        };
        assertFalse(reporter.isWakeup());
        reporter.onWakeup();
        assertTrue(reporter.isWakeup());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("screen_on"));
    }
}
