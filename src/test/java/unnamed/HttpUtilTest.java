package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    public static class Game {
        String name;
        int score;
    }

    // getJson appends the parameters to the address and parses the answer into the class.
    @Test
    public void getJsonSendsParametersAndParsesTheAnswer() throws Exception {
        try (LocalServer server = new LocalServer(200, "{\"name\":\"tetris\",\"score\":7}")) {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("id", 3);
            params.put("page", "a");
            Game game = HttpUtil.getJson(server.url("/games"), params, Game.class);
            assertEquals("GET", server.method);
            assertEquals("/games?id=3&page=a", server.uri);
            assertEquals("tetris", game.name);
            assertEquals(7, game.score);
        }
    }

    // A failed status throws with the code; an empty answer gives null; an empty address is refused.
    @Test
    public void getJsonErrorPaths() throws Exception {
        try (LocalServer server = new LocalServer(503, "busy")) {
            HttpUtil.getJson(server.url("/games"), null, Game.class);
            fail("no error");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("503"));
        }
        try (LocalServer server = new LocalServer(200, "")) {
            assertNull(HttpUtil.getJson(server.url("/games"), null, Game.class));
        }
        try {
            HttpUtil.getJson("", null, Game.class);
            fail("no error");
        } catch (RuntimeException e) {
            assertEquals("Url can not be null.", e.getMessage());
        }
    }

    // postForString posts the JSON and returns the answer text.
    @Test
    public void postForStringPostsTheJson() throws Exception {
        try (LocalServer server = new LocalServer(200, "done")) {
            assertEquals("done", HttpUtil.postForString(server.url("/log"), null, "{\"a\":1}"));
            assertEquals("POST", server.method);
            assertEquals("{\"a\":1}", server.body);
            assertTrue(server.headers.getFirst("Content-Type").startsWith("application/json"));
        }
    }

    // postAsync hands the answer to onSuccess, and a failed status to onError.
    @Test
    public void postAsyncCallsBackWithTheAnswerOrTheError() throws Exception {
        try (LocalServer ok = new LocalServer(200, "yes"); LocalServer bad = new LocalServer(500, "no")) {
            AtomicReference<Object> okResult = new AtomicReference<>();
            AtomicReference<Object> badResult = new AtomicReference<>();
            HttpUtil.postAsync(ok.url("/a"), RequestBody.create(HttpUtil.JSON_TYPE, "{}"), callback(okResult));
            HttpUtil.postAsync(bad.url("/b"), RequestBody.create(HttpUtil.JSON_TYPE, "{}"), callback(badResult));
            LocalServer.waitFor(() -> okResult.get() != null && badResult.get() != null);
            assertEquals("yes", okResult.get());
            assertTrue(badResult.get() instanceof IOException);
        }
    }

    private static HttpUtil.ResultCallback callback(AtomicReference<Object> result) {
        return new HttpUtil.ResultCallback() {
            @Override
            public void onSuccess(String s) {
                result.set(s);
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }
        };
    }
}
