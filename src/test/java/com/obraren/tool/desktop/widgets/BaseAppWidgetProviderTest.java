package com.obraren.tool.desktop.widgets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BaseAppWidgetProviderTest {

    // The pending-intent helpers give null without a context and the right kind of intent with one.
    @Test
    public void pendingIntentHelpersNeedAContext() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("x");
        assertNull(BaseAppWidgetProvider.getBroadcastIntent(null, 1, intent, 0));
        assertNull(BaseAppWidgetProvider.getActivityIntent(null, 1, intent, 0));
        assertNull(BaseAppWidgetProvider.getServiceIntent(null, 1, intent, 0));
        PendingIntent broadcast = BaseAppWidgetProvider.getBroadcastIntent(app, 1, intent, 0);
        assertNotNull(broadcast);
        assertTrue(Shadows.shadowOf(broadcast).isBroadcast());
        assertTrue(Shadows.shadowOf(BaseAppWidgetProvider.getActivityIntent(app, 1, intent, 0)).isActivityIntent());
        assertTrue(Shadows.shadowOf(BaseAppWidgetProvider.getServiceIntent(app, 1, intent, 0)).isServiceIntent());
    }
}
