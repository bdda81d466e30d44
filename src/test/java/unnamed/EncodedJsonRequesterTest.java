package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncodedJsonRequesterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    // The SDK header goes under a hidden name, so the request fails before the server answers it.
    @Test
    public void requestStopsAtItsHiddenHeaderName() throws Exception {
        try (LocalServer server = new LocalServer(200, encode("{}"))) {
            AtomicReference<VolleyError> error = new AtomicReference<>();
            EncodedJsonRequester.newBuilder(context).url(server.url("/ua")).json(new JSONObject().put("ua", "agent"))
                    .fail(error::set).method(1).build().request();
            LocalServer.waitFor(() -> error.get() != null);
            assertEquals(0, server.requests);
        }
    }

    // The body goes out Base64-encoded and the answer is decoded; an answer that is not JSON is a parse error.
    @Test
    public void bodyIsEncodedAndAnswersDecoded() throws Exception {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        EncodedJsonRequester.EncodedJsonRequest request = new EncodedJsonRequester.EncodedJsonRequest(Request.Method.POST,
                "http://localhost/ua", new JSONObject().put("ua", "agent"), "{\"prdid\":\"7\"}", response -> {
        }, error::set, EncodedJsonRequester.EncodedJsonRequest.SUCCESS_CODE);
        String sent = new String(Base64.decode(request.getBody(), Base64.DEFAULT), StandardCharsets.UTF_8);
        assertEquals("agent", new JSONObject(sent).getString("ua"));
        assertTrue(request.getHeaders().containsValue("{\"prdid\":\"7\"}"));
        assertEquals("{\"ok\":1}", request.parseNetworkResponse(new NetworkResponse(encode("{\"ok\":1}").getBytes())).result);
        assertTrue(request.parseNetworkResponse(new NetworkResponse("abcde".getBytes())).error instanceof ParseError);
        request.deliverResponse("not json");
        assertNotNull(error.get());
        assertTrue(error.get() instanceof ParseError);
    }
}
