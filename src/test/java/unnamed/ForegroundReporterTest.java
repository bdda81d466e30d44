package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForegroundReporterTest {

    // The first start of a session stamps the install time (its date pattern is a hidden string, so the stamp is
    // empty); a start soon after a pause is the same session and stamps nothing.
    @Test
    public void firstStartOfASessionStampsTheInstallTime() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        app.registerActivityLifecycleCallbacks(new ForegroundReporter());
        SharedPreferences prefs = app.getSharedPreferences("scenead_install_time", Context.MODE_PRIVATE);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        assertFalse(prefs.contains("install_time"));
        controller.start().resume();
        assertTrue(prefs.contains("install_time"));
        assertEquals("", prefs.getString("install_time", null));
        prefs.edit().clear().commit();
        controller.pause().stop().start();
        assertFalse(prefs.contains("install_time"));
    }
}
