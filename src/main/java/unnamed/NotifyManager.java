package unnamed;

import com.lorvaria.cleaner.view.notification.NewNotificationManager;
import com.lorvaria.cleaner.view.notification.NotificationViewNew;

/**
 * 刷新常驻通知栏（例如用户信息到达之后）。
 */
public class NotifyManager {

    public interface RefreshCallback {
        void onRefreshed(NotificationViewNew notification);
    }

    private static volatile NotifyManager instance;

    private NotifyManager() {
    }

    public static NotifyManager getInstance() {
        if (instance == null) {
            synchronized (NotifyManager.class) {
                if (instance == null) {
                    instance = new NotifyManager();
                }
            }
        }
        return instance;
    }

    public void refresh(RefreshCallback callback) {
        NewNotificationManager manager = NewNotificationManager.getInstance();
        manager.refreshNotification(true);
        if (callback != null) {
            callback.onRefreshed(manager.getNotificationView());
        }
    }
}
