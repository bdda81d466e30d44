package com.zalterix.sdk.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsBaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // A log goes to the log service of the domain, typed, stamped with its time.
    @Test
    public void logIsPostedToTheDomainWithItsTime() throws Exception {
        try (LocalServer server = new LocalServer(200, "{}")) {
            LogEntity entity = new LogEntity();
            entity.content = "cleaned 12 MB";
            LogUtilsBase.logInfoUp(context, server.url("/"), "cleaner", 1, entity);
            LocalServer.waitFor(() -> server.requests > 0);
            assertEquals("POST", server.method);
            assertEquals("/logapi/v1/log?type=1", server.uri);
            JSONObject sent = new JSONObject(server.body);
            assertEquals("cleaned 12 MB", sent.getString("content"));
            assertTrue(sent.getString("logtime"), sent.getString("logtime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    // A log sent with a handler carries its source and its answer reaches the handler.
    @Test
    public void logWithAHandlerSendsItsSourceAndHandsOnTheAnswer() throws Exception {
        try (LocalServer server = new LocalServer(200, "{\"ok\":1}")) {
            AtomicReference<String> answer = new AtomicReference<>();
            LogUtilsBase.logInfoUp(context, server.url("/"), "cleaner", 2, new LogEntity(), new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, HttpInfo info, String request, String response) {
                    answer.set(response);
                }
            });
            LocalServer.waitFor(() -> answer.get() != null);
            assertEquals("cleaner", server.headers.getFirst("Source"));
            assertEquals("{\"ok\":1}", answer.get());
        }
    }
}
