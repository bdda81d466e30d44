package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fanjun.keeplive.KeepLive;
import com.fanjun.keeplive.config.ForegroundNotification;
import com.noah.keeplivedemo.NotificationConfig;

/**
 * 用常驻通知让应用保活，按 application attach 时给出的配置设置；
 * 点击打开配置中的页面。
 */
public class KeepAliveBootstrap {

    private static NotificationConfig notificationConfig;

    public static void attachKeepAlive(Context base, Application application, NotificationConfig config) {
        notificationConfig = config;
    }

    public static void start(Application application) {
        final NotificationConfig config = notificationConfig;
        if (config == null) {
            return;
        }
        final Class<? extends Activity> activityClass = config.getActivityClass();
        ForegroundNotification notification = new ForegroundNotification(config.getTitle(), config.getContent(),
                config.getIcon(), new NotificationClickListener() {
            @Override
            public void onClick(Context context, Intent intent) {
                if (activityClass != null) {
                    Intent open = new Intent(context, activityClass);
                    open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppPackageUtils.startActivitySafely(context, open);
                }
            }
        });
        KeepLive.startWork(application, KeepLive.RunMode.ROGUE, notification, null);
    }
}
