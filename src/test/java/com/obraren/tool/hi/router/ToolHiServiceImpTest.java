package com.obraren.tool.hi.router;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.blankj.utilcode.util.Utils;

import unnamed.AdSwitch;

@RunWith(RobolectricTestRunner.class)
public class ToolHiServiceImpTest {

    private HttpServer server;
    private volatile int status;
    private volatile String body;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // the channel's log address (the debug panel's setting) points the status request at the local server
        RuntimeEnvironment.getApplication().getSharedPreferences("channel_settings", Context.MODE_PRIVATE).edit()
                .putString("channel_log_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/status").commit();
        AdSwitch.setEnabled(true);
    }

    @After
    public void tearDown() {
        AdSwitch.setEnabled(false);
        server.stop(0);
    }

    private Boolean requestStatus() throws InterruptedException {
        AtomicReference<Boolean> answer = new AtomicReference<>();
        new ToolHiServiceImp().requestStatus(value -> {
            answer.set(value);
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return answer.get();
    }

    // The status request hands the server's answer to the callback.
    @Test
    public void requestStatusDeliversTheServersAnswer() throws Exception {
        status = 200;
        body = "{\"data\":true}";
        assertEquals(Boolean.TRUE, requestStatus());
    }

    // A missing value, a server error and an answer that is not JSON all count as false.
    @Test
    public void requestStatusFailuresCountAsFalse() throws Exception {
        status = 200;
        body = "{}";
        assertEquals(Boolean.FALSE, requestStatus());
        status = 500;
        assertEquals(Boolean.FALSE, requestStatus());
        status = 200;
        body = "not json";
        assertEquals(Boolean.FALSE, requestStatus());
    }
}
