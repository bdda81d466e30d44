package com.lorvaria.cleaner.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.cleaner.module.CleanerADStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPrefs;
import unnamed.NotifyUtil;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {
    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowApp = Shadows.shadowOf(app);
        Utils.init(app);
        CommonApp.getInstance().init(app);
        NewNotificationManagerTest.setStatic(NotifyUtil.class, "instance", null);
        NewNotificationManagerTest.setStatic(NotificationViewNew.class, "receiver", null);
        NotificationActionReceiver.launchedFromNotification = false;
        new NewNotificationManager();
    }

    private void tap(int value) {
        app.sendBroadcast(new Intent(NotificationViewNew.NotificationConstants.ACTION_NOTIFY)
                .putExtra(NotificationViewNew.NotificationConstants.EXTRA_TYPE, value));
        ShadowLooper.idleMainLooper();
    }

    // A tap on a tool button of the notification opens the start page with the tool's type.
    @Test
    public void toolButtonTapOpensTheStartPage() {
        AppPrefs.setLastActionTime(0L);
        tap(NotificationViewNew.NotificationConstants.FLAG_JUNK_CLEAN);
        Intent started = shadowApp.getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CleanerADStartActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(NotificationActionReceiver.launchedFromNotification);
        assertTrue(System.currentTimeMillis() - AppPrefs.getLastActionTime() < 60_000L);
    }

    // Only the junk button records the action time; the others open the page without it.
    @Test
    public void onlyTheJunkButtonRecordsTheActionTime() {
        AppPrefs.setLastActionTime(0L);
        tap(NotificationViewNew.NotificationConstants.FLAG_POWER_SAVING);
        assertNotNull(shadowApp.getNextStartedActivity());
        assertEquals(0L, AppPrefs.getLastActionTime());
    }

    // A tap of the page type (2) opens the start page as a service launch.
    @Test
    public void pageTypeTapLaunchesTheStartPage() {
        tap(2);
        Intent started = shadowApp.getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CleanerADStartActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(!NotificationActionReceiver.launchedFromNotification);
    }

    // The flashlight button toggles the flashlight state of the notification view and opens nothing.
    @Test
    public void flashlightTapTogglesTheViewState() {
        NotificationViewNew view = NewNotificationManager.getInstance().getNotificationView();
        boolean before = view.isReady();
        tap(NotificationViewNew.NotificationConstants.FLAG_FLASHLIGHT);
        assertNotEquals(before, view.isReady());
        tap(NotificationViewNew.NotificationConstants.FLAG_FLASHLIGHT);
        assertEquals(before, view.isReady());
        assertNull(shadowApp.getNextStartedActivity());
    }

    // The transition activity toggles the flashlight for type 1 and finishes either way.
    @Test
    public void transitionActivityTogglesTheFlashlightAndFinishes() {
        NotificationViewNew view = NewNotificationManager.getInstance().getNotificationView();
        boolean before = view.isReady();
        Intent intent = new Intent(app, NotificationTaskAffinityTransitionActivity.class)
                .putExtra(NotificationViewNew.NotificationConstants.EXTRA_TYPE, 1);
        NotificationTaskAffinityTransitionActivity activity =
                Robolectric.buildActivity(NotificationTaskAffinityTransitionActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        assertNotEquals(before, view.isReady());
        activity = Robolectric.buildActivity(NotificationTaskAffinityTransitionActivity.class,
                new Intent(app, NotificationTaskAffinityTransitionActivity.class)).create().get();
        assertTrue(activity.isFinishing());
        assertNotEquals(before, view.isReady());
    }
}
