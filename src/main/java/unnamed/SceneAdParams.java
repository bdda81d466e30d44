package unnamed;

import android.app.Activity;

import java.util.List;

import net.keep.NotificationConfig;

/**
 * 应用设置 SDK 的启动参数（见 {@link SettingsSdk#applyParams}）：应用的
 * 身份和服务器、通知以及启动页面。由其 {@link Builder} 创建。
 */
public class SceneAdParams {

    private String appName;
    private boolean logEnabled;
    private int version;
    private String channel;
    private String appId;
    private String userAgent;
    private String secret;
    private String host;
    private String path;
    private String scheme;
    private String title;
    private String subtitle;
    private int icon;
    private String notice;
    private String theme;
    private String key;
    private String token;
    private String region;
    private String locale;
    private NotificationConfig notificationConfig;
    private Class<? extends Activity> mainActivity;
    private Class<? extends Activity> aliasActivity;
    private String tag;
    private List<Class<? extends Activity>> activityWhitelist;

    private SceneAdParams() {
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public static class Builder {

        private final SceneAdParams params = new SceneAdParams();

        public Builder setAppName(String appName) {
            params.appName = appName;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            params.logEnabled = logEnabled;
            return this;
        }

        public Builder setVersion(int version) {
            params.version = version;
            return this;
        }

        public Builder setChannel(String channel) {
            params.channel = channel;
            return this;
        }

        public Builder setAppId(String appId) {
            params.appId = appId;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            params.userAgent = userAgent;
            return this;
        }

        public Builder setSecret(String secret) {
            params.secret = secret;
            return this;
        }

        public Builder setHost(String host) {
            params.host = host;
            return this;
        }

        public Builder setPath(String path) {
            params.path = path;
            return this;
        }

        public Builder setScheme(String scheme) {
            params.scheme = scheme;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            params.subtitle = subtitle;
            return this;
        }

        public Builder setIcon(int icon) {
            params.icon = icon;
            return this;
        }

        public Builder setNotice(String notice) {
            params.notice = notice;
            return this;
        }

        public Builder setTheme(String theme) {
            params.theme = theme;
            return this;
        }

        public Builder setKey(String key) {
            params.key = key;
            return this;
        }

        public Builder setToken(String token) {
            params.token = token;
            return this;
        }

        public Builder setRegion(String region) {
            params.region = region;
            return this;
        }

        public Builder setLocale(String locale) {
            params.locale = locale;
            return this;
        }

        public Builder setNotificationConfig(NotificationConfig notificationConfig) {
            params.notificationConfig = notificationConfig;
            return this;
        }

        public Builder setMainActivity(Class<? extends Activity> mainActivity) {
            params.mainActivity = mainActivity;
            return this;
        }

        public Builder setAliasActivity(Class<? extends Activity> aliasActivity) {
            params.aliasActivity = aliasActivity;
            return this;
        }

        public Builder setTag(String tag) {
            params.tag = tag;
            return this;
        }

        public Builder setActivityWhitelist(List<Class<? extends Activity>> activityWhitelist) {
            params.activityWhitelist = activityWhitelist;
            return this;
        }

        public SceneAdParams build() {
            return params;
        }
    }
}
