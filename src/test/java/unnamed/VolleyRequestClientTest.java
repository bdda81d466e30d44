package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.obraren.tool.network.response.IResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolleyRequestClientTest {

    private final VolleyRequestClient client = new VolleyRequestClient(RuntimeEnvironment.getApplication());

    private static final class Answer implements IResponse<String> {
        final AtomicReference<String> result = new AtomicReference<>();

        @Override
        public void onSuccess(String s) {
            result.set("ok:" + s);
        }

        @Override
        public void onFailure(String code, String message) {
            result.set("fail:" + code);
        }
    }

    // A POST sends the parameters in the JSON body and hands the answer's data to onSuccess.
    @Test
    public void postSendsParamsAndDeliversTheData() throws Exception {
        try (LocalServer server = new LocalServer(200, "{\"data\":\"hello\"}")) {
            RequestParams params = new RequestParams(2, server.url("/config"));
            params.getParams().put("city", "Beijing");
            Answer answer = new Answer();
            client.request(params, answer);
            LocalServer.waitFor(() -> answer.result.get() != null);
            assertEquals("ok:hello", answer.result.get());
            assertEquals("POST", server.method);
            assertTrue(server.body, server.body.contains("\"city\":\"Beijing\""));
        }
    }

    // Methods map 1 GET, 3 PUT, 4 DELETE.
    @Test
    public void methodNumbersMapToHttpMethods() throws Exception {
        String[] expected = {"GET", null, "PUT", "DELETE"};
        for (int method : new int[]{1, 3, 4}) {
            try (LocalServer server = new LocalServer(200, "{\"data\":\"x\"}")) {
                Answer answer = new Answer();
                client.request(new RequestParams(method, server.url("/m")), answer);
                LocalServer.waitFor(() -> answer.result.get() != null);
                assertEquals(expected[method - 1], server.method);
            }
        }
    }

    // An answer that is not JSON fails with the parse code; a server error fails with its status.
    @Test
    public void failuresCarryTheirCodes() throws Exception {
        try (LocalServer text = new LocalServer(200, "not json"); LocalServer down = new LocalServer(500, "{}")) {
            Answer parse = new Answer();
            Answer status = new Answer();
            client.request(new RequestParams(2, text.url("/a")), parse);
            client.request(new RequestParams(2, down.url("/b")), status);
            LocalServer.waitFor(() -> parse.result.get() != null && status.result.get() != null);
            assertEquals("fail:" + ErrorMapper.CODE_PARSE, parse.result.get());
            assertEquals("fail:500", status.result.get());
        }
    }
}
