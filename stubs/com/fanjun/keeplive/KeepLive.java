// Stand-in for the KeepLive keep-alive library: shows the ongoing notification and hands its taps to the click callback.
package com.fanjun.keeplive;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.fanjun.keeplive.config.ForegroundNotification;

import unnamed.KeepLiveListener;

public final class KeepLive {
    private static final String CHANNEL_ID = "keep_live";
    private static final int NOTIFICATION_ID = 13691;

    private static ForegroundNotification foregroundNotification;
    private static BroadcastReceiver clickReceiver;

    public enum RunMode {
        ROGUE
    }

    private KeepLive() {
    }

    public static synchronized void startWork(Application application, RunMode runMode,
                                              ForegroundNotification notification, KeepLiveListener listener) {
        foregroundNotification = notification;
        String clickAction = application.getPackageName() + ".keeplive.NOTIFICATION_CLICK";
        if (clickReceiver == null) {
            clickReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ForegroundNotification current = foregroundNotification;
                    if (current != null && current.getClickListener() != null) {
                        current.getClickListener().onClick(context, intent);
                    }
                }
            };
            application.registerReceiver(clickReceiver, new IntentFilter(clickAction));
        }

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    application.getApplicationInfo().loadLabel(application.getPackageManager()),
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(application, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(application);
        }
        Intent clickIntent = new Intent(clickAction).setPackage(application.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        builder.setSmallIcon(notification.getIconRes() > 0 ? notification.getIconRes() : application.getApplicationInfo().icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getDescription())
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(application, 0, clickIntent, flags));
        if (notification.getContentView() != null) {
            builder.setContent(notification.getContentView());
        }
        manager.notify(NOTIFICATION_ID, builder.build());
        if (listener != null) {
            listener.onStart();
        }
    }
}
