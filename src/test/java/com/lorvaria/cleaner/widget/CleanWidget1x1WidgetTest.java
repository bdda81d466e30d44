package com.lorvaria.cleaner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAppWidgetManager;

import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class CleanWidget1x1WidgetTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
    }

    // Placing the widget shows its view, whose tap is bound to the clean broadcast with type 8.
    @Test
    public void placedWidgetShowsItsViewBoundToTheCleanBroadcast() {
        ShadowAppWidgetManager widgets = Shadows.shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(CleanWidget1x1Widget.class, R.layout.widget_clean_1x1);
        assertNotNull(widgets.getViewFor(id).findViewById(R.id.root));
        PendingIntent tap = PendingIntent.getBroadcast(app, 8, new Intent(StringDecoder.decode("")), PendingIntent.FLAG_NO_CREATE);
        assertNotNull(tap);
        Intent sent = Shadows.shadowOf(tap).getSavedIntent();
        assertEquals(1, sent.getExtras().size());
        assertEquals(8, sent.getExtras().getInt(sent.getExtras().keySet().iterator().next()));
    }

    // Enabling and disabling the widget store whether it is on the home screen.
    @Test
    public void enableAndDisableStoreTheWidgetState() {
        CleanWidget1x1Widget widget = new CleanWidget1x1Widget();
        widget.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        assertTrue(app.getSharedPreferences("activity_utils", Context.MODE_PRIVATE).getBoolean("widget_enabled", false));
        widget.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertFalse(app.getSharedPreferences("activity_utils", Context.MODE_PRIVATE).getBoolean("widget_enabled", true));
    }

    // Each update comes to a fresh provider; the updates share one view, so one refresh worker runs, not one per update.
    @Test
    public void updatesShareOneRefreshWorker() {
        int before = liveHandlerThreads();
        for (int i = 0; i < 2; i++) {
            new CleanWidget1x1Widget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{1}));
        }
        assertTrue(liveHandlerThreads() - before <= 1);
    }

    private static int liveHandlerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }
}
