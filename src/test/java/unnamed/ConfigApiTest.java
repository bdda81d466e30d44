package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigApiTest {

    // The config server's address is a hidden string: the request goes out and ends on the error listener.
    @Test
    public void fetchConfigEndsOnTheErrorListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        AtomicReference<JSONObject> config = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        new ConfigApi(app).fetchConfig(config::set, error::set);
        LocalServer.waitFor(() -> error.get() != null);
        assertNotNull(error.get());
        assertNull(config.get());
    }
}
