/*
 * Promotes a service to the foreground with the notification from NotificationUtil. The ID comes
 * from KeepAliveConfig, or 88 when that ID is 0. A null notification skips the promotion, and any
 * exception is swallowed, so the service simply stays in the background.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

import com.mints.flowbox.hot.NotificationUtil;

public class ForegroundService {
    private static Notification notification;

    public static String PROCESS_NAME = "com.quavafen.daemon.sync002";

    public static String TAG_NAME="";
    public static String SYNC_PROCESS_NAME =  "com.quavafen.daemon.sync002";

    public static void startForegroundNotification(Service service, int flag) {
        try {
            notification = NotificationUtil.getNotification();
            if (notification != null){
                int openId = KeepAliveConfig.INSTANCE.getConfig().getNotification().id;
                if (openId == 0){
                    openId = 88;
                }
                service.startForeground(openId, notification);
            }
        }catch (Exception e){
            // 启动前台服务失败时忽略
        }
    }
}
