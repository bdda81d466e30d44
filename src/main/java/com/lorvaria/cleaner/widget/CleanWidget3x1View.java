/*
 * RemoteViews for the 3x1 clean widget, which has phone boost, junk clean and power saving tiles.
 * The constructor gives each tile its own click broadcast, paints the tiles once and starts a
 * worker HandlerThread. Every ten seconds, run() posts refreshAll to the main thread. A tile shows
 * its red icon and alternate title when the last clean is recent, otherwise its purple icon. The
 * update methods only change this object; the changes appear only once it is passed to
 * AppWidgetManager.
 */
package com.lorvaria.cleaner.widget;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvaria.cleaner.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppStatePrefs;
import unnamed.AppGlobals;
import unnamed.DateUtils;
import unnamed.StringDecoder;

public class CleanWidget3x1View extends RemoteViews implements Runnable {
    /** 极速清理 */
    public static final int SPEED_UP_FLAG = 0x40;
    /** 清理加速 */
    public static final int PHONE_BOOST_FLAG = 0x20;
    /** 垃圾清理 */
    public static final int JUNK_CLEAN_FLAG = 0x8;
    /** 省电有道 */
    public static final int POWER_SAVING_FLAG = 0x10;
    private static final long TWO_HOURS_MS = 2 * 3600 * 1000;
    private static final int REFRESH_DELAY_MS = 10 * 1000;
    private final Handler mainHandler;
    private final RefreshListener listener;
    private Handler workerHandler;
    
    public CleanWidget3x1View(RefreshListener listener) {
        super(AppGlobals.getApplication().getPackageName(), com.lorvaria.cleaner.R.layout.widget_clean_3x1);
        this.listener = listener;
        mainHandler = new Handler(Looper.getMainLooper());
        initEmpty();
        initPhoneBoost();
        initJunkClean();
        initPowerSaving();
        startRefreshThread();
    }
    
    /**
     * Each broadcast carries a fixed value 2 under one extra and the tile flag under another. The
     * flag is also the request code, so the tiles' PendingIntents (0x20, 0x8, 0x10) stay distinct
     * under FLAG_UPDATE_CURRENT.
     */
    private void setClickBroadcast(int viewId, int clickFlag) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), 2);
        intent.putExtra(StringDecoder.decode(""), clickFlag);
        Application context = AppGlobals.getApplication();
        int requestCode = clickFlag;
        PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(viewId, broadcast);
    }
    
    private int getBubbleColor(boolean z) {
        return z ? AppGlobals.getColor(R.color.color_ff3434) : AppGlobals.getColor(R.color.color_4f525d);
    }
    
    private void startRefreshThread() {
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(""));
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
        workerHandler.postDelayed(this, REFRESH_DELAY_MS);
    }
    
    private void initEmpty() {
    }
    
    private void initJunkClean() {
        setClickBroadcast(R.id.junk_clean, JUNK_CLEAN_FLAG);
        updateJunkClean();
    }
    
    private void initPhoneBoost() {
        updateSpeedUp();
        setClickBroadcast(R.id.phone_boost, PHONE_BOOST_FLAG);
    }
    
    private void initPowerSaving() {
        setClickBroadcast(R.id.power_saving, POWER_SAVING_FLAG);
        updatePowerSaving();
    }
    
    /**
     * True only when DateUtils.isSameDay accepts the last clean time and now, and the gap is at
     * most AlarmManager.INTERVAL_HALF_HOUR (1,800,000 ms). A gap of 1,800,000 passes, while
     * 1,800,001 fails. A last-clean time ahead of now gives a negative gap, which also passes.
     */
    private boolean isRecentlyCleaned() {
        long now = System.currentTimeMillis();
        long lastCleanTime = AppStatePrefs.getLastCleanTime();
        return DateUtils.isSameDay(lastCleanTime, now) && now - lastCleanTime <= AlarmManager.INTERVAL_HALF_HOUR;
    }
    
    /**
     * Runs on the main looper after each tick. It notifies the listener first, repaints the tiles,
     * then re-arms the worker timer; it does not call AppWidgetManager itself.
     */
    private void refreshAll() {
        if (listener != null) {
            listener.onRefresh();
        }
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
        workerHandler.postDelayed(this, REFRESH_DELAY_MS);
    }
    
    /**
     * Same repaint as refreshAll, without the listener call or a new timer post, so calling it
     * never adds extra ticks.
     */
    public void updateAll() {
        updateSpeedUp();
        updateJunkClean();
        updatePowerSaving();
    }
    
    public void updateJunkClean() {
        // Default title, colour and hidden bubble are set first, then overridden in the recent
        // case. A reused RemoteViews therefore drops back to purple once the half-hour window
        // passes.
        String title = StringDecoder.decode("");
        setTextColor(R.id.junk_clean_title, Color.parseColor(StringDecoder.decode("")));
        setViewVisibility(R.id.junk_clean_bubble, View.GONE);
        int iconRes;
        if (isRecentlyCleaned()) {
            iconRes = R.drawable.ic_91widget_junk_clean_red;
            title = StringDecoder.decode("");
            setViewVisibility(R.id.junk_clean_bubble, View.VISIBLE);
            setTextColor(R.id.junk_clean_title, Color.parseColor(StringDecoder.decode("")));
        }
        else {
            iconRes = R.drawable.ic_91widget_junk_clean_purple;
        }
        setImageViewResource(R.id.junk_clean_icon, iconRes);
        setTextViewText(R.id.junk_clean_title, title);
    }
    
    /**
     * Colour is reset before the check for the same reason as in updateJunkClean.
     */
    public void updateSpeedUp() {
        String title = StringDecoder.decode("");
        setTextColor(R.id.speed_up_title, Color.parseColor(StringDecoder.decode("")));
        int iconRes;
        if (isRecentlyCleaned()) {
            iconRes = R.drawable.ic_91widget_speed_up_red;
            title = StringDecoder.decode("");
            setTextColor(R.id.speed_up_title, Color.parseColor(StringDecoder.decode("")));
        }
        else {
            iconRes = R.drawable.ic_91widget_speed_up_purple;
        }
        setImageViewResource(R.id.speed_up_icon, iconRes);
        setTextViewText(R.id.speed_up_title, title);
        setImageViewResource(R.id.power_saving_icon, iconRes);
        setTextViewText(R.id.power_saving_title, title);
    }
    
    @Override
    public void run() {
        mainHandler.post(() -> refreshAll());
    }
    
    public void updatePowerSaving() {
        String title = StringDecoder.decode("");
        setTextColor(R.id.power_saving_title, Color.parseColor(StringDecoder.decode("")));
        int iconRes;
        if (isRecentlyCleaned()) {
            iconRes = R.drawable.ic_91widget_power_saving_red;
            title = StringDecoder.decode("");
            setTextColor(R.id.power_saving_title, Color.parseColor(StringDecoder.decode("")));
        }
        else {
            iconRes = R.drawable.ic_91widget_power_saving_purple;
        }
        setImageViewResource(R.id.power_saving_icon, iconRes);
        setTextViewText(R.id.power_saving_title, title);
    }
    
    /**
     * Callback run on the main thread at the start of each periodic refresh, before the tiles are
     * repainted.
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
