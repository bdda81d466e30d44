// Stand-in for the KeepLive library's foreground-notification settings (title, text, icon, custom view, click callback).
package com.fanjun.keeplive.config;

import android.widget.RemoteViews;

import unnamed.NotificationClickListener;

public class ForegroundNotification {
    private final String title;
    private final String description;
    private final int iconRes;
    private final NotificationClickListener clickListener;
    private RemoteViews contentView;

    public ForegroundNotification(String title, String description, int iconRes, NotificationClickListener clickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    public ForegroundNotification contentView(RemoteViews contentView) {
        this.contentView = contentView;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public NotificationClickListener getClickListener() {
        return clickListener;
    }

    public RemoteViews getContentView() {
        return contentView;
    }
}
