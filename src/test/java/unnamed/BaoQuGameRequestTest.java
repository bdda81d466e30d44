package unnamed;

import static org.junit.Assert.assertEquals;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaoQuGameRequestTest {

    // The game request goes out through the games manager; its address is a hidden string, so the caller is told it failed.
    @Test
    public void failedGameRequestReachesTheCallback() throws Exception {
        SceneAdSdk.applicationAttach(RuntimeEnvironment.getApplication(), new SceneAdParams());
        DeviceActivateManagerTest.resetSingleton(BaoQuGameManager.class);
        AtomicReference<String> result = new AtomicReference<>();
        new BaoQuGameRequest("ad-1", "pos-1", 3).request(new GameRequestCallback() {
            @Override
            public void onSuccess(int sortOrder) {
                result.set("success:" + sortOrder);
            }

            @Override
            public void onFail(String message) {
                result.set("fail");
            }
        });
        LocalServer.waitFor(() -> result.get() != null);
        assertEquals("fail", result.get());
    }
}
