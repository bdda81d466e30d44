// Stand-in for the keeplivedemo keep-alive library's notification config (title, content, icon, page opened on tap), made by its builder.
package com.noah.keeplivedemo;

import android.app.Activity;

public class NotificationConfig {
    private final String title;
    private final String content;
    private final int icon;
    private final Class<? extends Activity> activityClass;

    private NotificationConfig(Builder builder) {
        this.title = builder.title;
        this.content = builder.content;
        this.icon = builder.icon;
        this.activityClass = builder.activityClass;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public static class Builder {
        private String title;
        private String content;
        private int icon;
        private Class<? extends Activity> activityClass;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder activityClass(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
