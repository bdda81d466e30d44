package unnamed;

/**
 * 保活服务的设置：其常驻通知的 id（未设置时为 0）。
 */
public final class KeepAliveConfig {

    public static final KeepAliveConfig INSTANCE = new KeepAliveConfig();

    private final Config config = new Config();

    private KeepAliveConfig() {
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {

        private final NotificationSettings notification = new NotificationSettings();

        public NotificationSettings getNotification() {
            return notification;
        }
    }

    public static final class NotificationSettings {
        public int id;
    }
}
