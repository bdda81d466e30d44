/*
 * App widget provider for the 3x1 clean widget. Each update lazily creates one static
 * CleanWidget3x1View with no refresh listener, pushes it to all instances of this provider and
 * records a stats entry.
 */
package com.lorvaria.cleaner.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import unnamed.StringDecoder;
import unnamed.WidgetStats;

public class CleanWidget3x1Widget extends AppWidgetProvider {
    private static CleanWidget3x1View widgetView;
    
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        if (widgetView == null) {
            // With a null listener, the periodic refresh only repaints this RemoteViews object.
            widgetView = new CleanWidget3x1View(null);
        }
        ComponentName name = new ComponentName(context, CleanWidget3x1Widget.class);
        appWidgetManager.updateAppWidget(name, widgetView);
        WidgetStats.record(StringDecoder.decode("Bh4B"));
    }
}
