package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.BqGameActivity;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BqGameManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final CompleteCallback callback = new CompleteCallback() {
        @Override
        public void onComplete() {
            events.add("complete");
        }

        @Override
        public void onFail(String message) {
            events.add("fail");
        }
    };

    @Before
    public void setUp() throws Exception {
        BqGameManager.setInitialized(false);
        DeviceActivateManagerTest.resetSingleton(BaoQuGameManager.class);
    }

    private static SceneAdParams gameParams(String host, String appId) {
        SceneAdParams params = new SceneAdParams();
        params.setBQGameAppHost(host);
        params.setBQGameAppid(appId);
        return params;
    }

    // Launching without a game id starts the games SDK (its position config and game list requests stop on hidden
    // addresses and fail) and then opens the games page.
    @Test
    public void launchStartsTheSdkAndOpensTheGamesPage() throws Exception {
        SceneAdParams params = gameParams("http://localhost:9/games/", "app-1");
        SceneAdSdk.applicationAttach(app, params);
        AdSourceManager.getInstance(params);
        BqGameManager.launch(app, "", null);
        LocalServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BqGameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("app-1", GameSdk.getConfig().getAppId());
    }

    // Two starts in quick succession start the games SDK once; both callers are told it is ready.
    @Test
    public void twoQuickStartsInitTheSdkOnce() throws Exception {
        SceneAdParams params = gameParams("http://localhost:9/games/", "app-1");
        SceneAdSdk.applicationAttach(app, params);
        AdSourceManager.getInstance(params);
        ShadowLog.clear();
        BqGameManager.initAsync(app, callback);
        BqGameManager.initAsync(app, callback);
        LocalServer.waitFor(() -> events.size() == 2);
        assertEquals("[complete, complete]", events.toString());
        assertEquals(1, ShadowLog.getLogsForTag("gamesdk_start").size());
    }

    // The SDK does not start without the ad SDK's params, nor without a game host and app id.
    @Test
    public void initFailsWithoutParamsOrGameHost() throws Exception {
        SceneAdSdk.applicationAttach(app, (SceneAdParams) null);
        BqGameManager.initAsync(app, callback);
        SceneAdSdk.applicationAttach(app, gameParams("", "app-1"));
        BqGameManager.initAsync(app, callback);
        SceneAdSdk.applicationAttach(app, gameParams("http://localhost:9/", null));
        BqGameManager.initAsync(app, callback);
        LocalServer.waitFor(() -> events.size() == 3);
        assertEquals("[fail, fail, fail]", events.toString());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
