package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {

    // The games SDK needs an app id and a base url.
    @Test
    public void initRefusesAConfigWithoutAppIdOrBaseUrl() {
        CmGameConfig noId = new CmGameConfig();
        noId.setBaseUrl("http://localhost:9/");
        CmGameConfig noUrl = new CmGameConfig();
        noUrl.setAppId("app-1");
        for (CmGameConfig config : new CmGameConfig[]{noId, noUrl}) {
            try {
                GameSdk.init(RuntimeEnvironment.getApplication(), config, new GameSdkCallback(), false);
                fail("accepted " + config.getAppId());
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().startsWith("you must supply"));
            }
        }
    }

    // A game's random index is drawn once in [10000, 20000) and kept; no game id gives 0 and no game.
    @Test
    public void randomIndexIsKeptPerGame() {
        int first = GameSdk.generateRandomIndex("game-7");
        assertTrue(first >= 10000 && first < 20000);
        assertEquals(first, GameSdk.generateRandomIndex("game-7"));
        assertEquals(0, GameSdk.generateRandomIndex(""));
        assertFalse(GameSdk.hasGame(""));
    }

    // Once started, the SDK's requests name the app in their User-Agent.
    @Test
    public void startedSdkNamesTheAppInItsRequests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CmGameConfig config = new CmGameConfig();
        config.setAppId("app-1");
        config.setBaseUrl("http://localhost:9/");
        try (LocalServer server = new LocalServer(200, "")) {
            GameSdk.init(app, config, new GameSdkCallback(), false);
            HttpUtil.getJson(server.url("/games"), null, Object.class);
            assertTrue(server.headers.getFirst("User-Agent").startsWith(app.getPackageName() + "/"));
        } finally {
            DeviceActivateManagerTest.resetSingleton(HttpClientProvider.class);
        }
    }
}
