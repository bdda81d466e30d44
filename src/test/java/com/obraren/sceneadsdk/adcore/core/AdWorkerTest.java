package com.obraren.sceneadsdk.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AdSourceManager;
import unnamed.ChannelSettings;
import unnamed.ConfigCache;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    final List<String> events = new CopyOnWriteArrayList<>();
    final SimpleAdListener listener = new SimpleAdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed:" + msg); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
    };
    Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdSdk.applicationAttach(app, new SceneAdParams());
        ChannelSettings.saveChannel(app, "test-channel");
        AdSourceManager.getInstance(SceneAdSdk.getParams());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 300 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // A page's worker asks for its placement's config (the server's address is hidden, so the saved one serves) and
    // hands it to the dispatcher, whose loader starts; its request report then stops at ServiceLocator's hidden names.
    @Test
    public void loadHandsTheSavedConfigToTheDispatchersLoader() throws Exception {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("1001");
        item.setAdPlatform("cHBk");
        item.setAdType(3);
        item.setAdPositionType(2);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionType(2);
        config.setAdConfig(new ArrayList<>(List.of(item)));
        ConfigCache.savePositionConfig("home-1", config);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("home-1"), new AdWorkerParams(), listener);
        worker.load();
        List<String> trace = new ArrayList<>();
        try {
            awaitEvents(1);
        } catch (NullPointerException stop) {
            for (StackTraceElement frame : stop.getStackTrace()) {
                trace.add(frame.getClassName() + "." + frame.getMethodName());
            }
        }
        assertEquals("unnamed.AdStatisticsReporter.buildParams", trace.get(0));
        int loaderLoad = trace.indexOf("com.obraren.sceneadsdk.adcore.ad.loader.AdLoader.load");
        assertEquals("unnamed.AdShowHandlerBase.onStart", trace.get(loaderLoad + 1));
        assertEquals(AdWorker.class.getName() + ".startChain", trace.get(loaderLoad + 2));
        assertEquals(List.of(), events);
    }

    // Without a saved config the request's failure at the hidden address reaches the page.
    @Test
    public void placementWithoutConfigFails() throws Exception {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("home-2"), new AdWorkerParams(), listener);
        worker.load();
        awaitEvents(1);
        worker.show(activity);
        assertEquals(2, events.size());
        assertEquals("failed:no ad config for placement home-2", events.get(0).substring(0, 40));
        assertEquals("showFailed", events.get(1));
    }
}
