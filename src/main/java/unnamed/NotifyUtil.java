package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 通知渠道的创建和通知的显示、取消
 */
public class NotifyUtil {
    private static volatile NotifyUtil instance;
    private final NotificationManager manager;

    private NotifyUtil(Context context) {
        manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotifyUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (NotifyUtil.class) {
                if (instance == null) {
                    instance = new NotifyUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 创建通知渠道（8.0 以上）
     *
     * @param silent           不响铃
     * @param disableVibration 不震动
     */
    public void createChannel(ResourceKey config, boolean silent, boolean disableVibration) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager == null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(config.id, config.name, config.maxRetries);
        if (silent) {
            channel.setSound(null, null);
        }
        if (disableVibration) {
            channel.enableVibration(false);
            channel.setVibrationPattern(null);
        }
        manager.createNotificationChannel(channel);
    }

    /**
     * 显示（或更新）通知
     *
     * @param createChannel  先创建通知渠道
     * @param onlyAlertOnce  更新时不再提醒
     */
    public void showNotification(String tag, int id, ResourceKey config, Notification.Builder builder,
                                 boolean createChannel, boolean onlyAlertOnce) {
        if (manager == null) {
            return;
        }
        if (createChannel) {
            createChannel(config, true, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(config.id);
        }
        builder.setOnlyAlertOnce(onlyAlertOnce);
        manager.notify(tag, id, builder.build());
    }

    public void cancelNotification(String tag, int id) {
        if (manager != null) {
            manager.cancel(tag, id);
        }
    }
}
