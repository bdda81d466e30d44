package unnamed;

/**
 * 保活服务的设置：其常驻通知的 id（未设置时为 0）。
 */
public final class AppConfig4 {

    public static final AppConfig4 INSTANCE = new AppConfig4();

    private final Config config = new Config();

    private AppConfig4() {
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
