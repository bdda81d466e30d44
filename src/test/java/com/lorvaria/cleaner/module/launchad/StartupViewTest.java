package com.lorvaria.cleaner.module.launchad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartupViewTest {

    private final AtomicInteger finished = new AtomicInteger();

    private StartupView newView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StartupView view = new StartupView(activity);
        view.setFinishCallback(finished::incrementAndGet);
        return view;
    }

    // Asked to show with no ad loading (never asked, or failed), the view finishes at once.
    @Test
    public void showFinishesAtOnceWhenNothingIsLoading() {
        newView().showAdIfReady();
        assertEquals(1, finished.get());
        StartupView failed = newView();
        failed.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(1, finished.get());
        failed.showAdIfReady();
        assertEquals(2, finished.get());
    }

    // Asked to show while loading, the view waits for the ad's answer and then finishes.
    @Test
    public void showWhileLoadingWaitsForTheAnswer() {
        StartupView view = newView();
        view.loadAd();
        view.showAdIfReady();
        assertEquals(0, finished.get());
        ShadowLooper.idleMainLooper();
        assertTrue(finished.get() > 0);
    }
}
