/*
 * RemoteViews for the 1x1 clean widget. The constructor binds a click on the root view to a
 * broadcast and starts a background HandlerThread. Ten seconds later, and every ten seconds after
 * that, the thread posts back to the main thread. That pass pushes this same RemoteViews instance
 * to all instances of the 1x1 provider and schedules the next tick. The worker thread only times
 * the loop; the view changes and AppWidgetManager calls run on the main looper.
 */
package com.lorvaria.cleaner.widget;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.view.CircleProgressBar;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppGlobals;
import unnamed.StringDecoder;

public class CleanWidget1x1View extends RemoteViews implements Runnable {
    private static final long TWO_HOURS_MS = 2 * 3600 * 1000;
    /**
     * Delay in milliseconds before the first refresh and between later refreshes.
     */
    private static final int REFRESH_DELAY_MS = 10 * 1000;
    private final Handler mainHandler;
    private Handler workerHandler;
    private boolean isRunning;
    private CircleProgressBar progressBar;
    
    public CleanWidget1x1View() {
        super(AppGlobals.getApplication().getPackageName(), R.layout.widget_clean_1x1);
        mainHandler = new Handler(Looper.getMainLooper());
        initViews();
        startRefreshThread();
    }
    
    /**
     * Using clickType as the request code keeps PendingIntents for different click types distinct.
     * With the same code and an equal intent, FLAG_UPDATE_CURRENT overwrites the stored extras
     * instead of creating a new one.
     */
    private void setClickBroadcast(int viewId, int clickType) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), clickType);
        Application context = AppGlobals.getApplication();
        int requestCode = clickType;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(viewId, broadcast);
    }
    
    private void startRefreshThread() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        workerHandler.postDelayed(this, REFRESH_DELAY_MS);
    }
    
    private void initViews() {
        setClickBroadcast(R.id.root, 8);
        setBubbleVisible(true);
    }
    
    /**
     * Runs on the main thread via run(). Re-posting to workerHandler at the end is the only thing
     * that keeps the ten-second cycle going.
     */
    private void refreshWidget() {
        setBubbleVisible(false);
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(AppGlobals.getApplication());
        widgetManager.updateAppWidget(new ComponentName(AppGlobals.getApplication(), CleanWidget1x1Widget.class), this);
        workerHandler.postDelayed(this, REFRESH_DELAY_MS);
    }
    
    public void setBubbleVisible(boolean z) {
    }
    
    public void hideBubble() {
        setBubbleVisible(false);
    }
    
    @Override
    public void run() {
        // Called on the worker thread by postDelayed; hops to the main looper so the widget update
        // happens there.
        mainHandler.post(() -> refreshWidget());
    }
}
