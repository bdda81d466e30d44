/*
 * App widget provider for the 1x1 clean widget. When the first instance is added or the last is
 * removed, it records the enabled flag in AppStatePrefs and logs an analytics event. Each update
 * pushes one shared CleanWidget1x1View to all instances and records a stats entry.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.AppStatePrefs;
import unnamed.EventTracker;
import unnamed.StringDecoder;
import unnamed.WidgetStats;

public class CleanWidget1x1Widget extends AppWidgetProvider {
    /**
     * Static so one RemoteViews, with its single refresh thread, is reused by every onUpdate while
     * the process lives. Lazy creation avoids starting a new thread per update.
     */
    private static CleanWidget1x1View widgetView;
    
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        AppStatePrefs.setWidgetEnabled(false);
        EventTracker.trackEventWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), WidgetStats.eventProperties);
    }
    
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        AppStatePrefs.setWidgetEnabled(true);
        EventTracker.trackEventWithProperties(StringDecoder.decode(""), StringDecoder.decode(""), WidgetStats.eventProperties);
    }
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (widgetView == null) {
            widgetView = new CleanWidget1x1View();
        }
        ComponentName name = new ComponentName(context, CleanWidget1x1Widget.class);
        appWidgetManager.updateAppWidget(name, widgetView);
        WidgetStats.record(StringDecoder.decode(""));
    }
}
