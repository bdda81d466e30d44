package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.VolleyError;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolleyStringRequestTest {

    // A GET hands the answer text to the success listener, a failed status to the error listener.
    @Test
    public void getDeliversTheTextOrTheError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (LocalServer ok = new LocalServer(200, "page text"); LocalServer missing = new LocalServer(404, "gone")) {
            AtomicReference<String> text = new AtomicReference<>();
            AtomicReference<VolleyError> error = new AtomicReference<>();
            VolleyStringRequest.newBuilder(context).url(ok.url("/p")).success(text::set).fail(error::set).build().request();
            VolleyStringRequest.newBuilder(context).url(missing.url("/q")).success(text::set).fail(error::set).build().request();
            LocalServer.waitFor(() -> text.get() != null && error.get() != null);
            assertEquals("page text", text.get());
            assertEquals("GET", ok.method);
            assertEquals(404, error.get().networkResponse.statusCode);
        }
    }
}
