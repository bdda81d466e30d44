package unnamed;

import com.lorvaria.cleaner.view.notification.NewNotificationManager;
import com.lorvaria.cleaner.view.notification.NotificationViewNew;

/**
 * Refreshes the resident notification bar (for instance once the user's info has come).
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
