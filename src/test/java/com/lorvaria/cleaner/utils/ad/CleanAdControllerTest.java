package com.lorvaria.cleaner.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CleanAdControllerTest {

    final List<String> events = new ArrayList<>();
    final SimpleAdListener listener = new SimpleAdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed:" + msg); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
    };
    ActivityController<Activity> controller;
    Activity activity;
    final CleanAdController ads = new CleanAdController();

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        ads.loadAds(activity, new FrameLayout(activity));
    }

    // A screen asks for its splash, reward and after ads; each placement id is a hidden string, so each load fails
    // and the screen's listener hears why.
    @Test
    public void showAdsLoadAndFailOnTheEmptyPlacement() {
        ads.showSplashAd(activity, listener);
        ads.showRewardVideoAd(activity, listener);
        ads.showAfterAd(activity, listener);
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, events.size());
        for (String event : events) {
            assertEquals("failed:ad request without a placement id", event);
        }
        assertTrue(ads.isSplashShowPending());
        assertFalse(ads.isSplashLoaded());
    }

    // The workers follow the screen: destroying it destroys them, and a later ask reports nothing.
    @Test
    public void destroyingTheScreenDestroysItsWorkers() {
        controller.pause().stop().destroy();
        assertTrue(ads.getSplashWorker().isDestroy());
        assertTrue(ads.getRewardWorker().isDestroy());
        assertTrue(ads.getAfterWorker().isDestroy());
        ads.showSplashAd(activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }

    // Destroying the reward and splash workers drops them; the after ad stays.
    @Test
    public void destroyRewardAndSplashWorkersDropsThem() {
        ads.destroyRewardAndSplashWorkers();
        assertNull(ads.getSplashWorker());
        assertNull(ads.getRewardWorker());
        assertFalse(ads.getAfterWorker().isDestroy());
    }
}
