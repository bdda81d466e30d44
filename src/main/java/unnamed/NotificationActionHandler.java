package unnamed;

import android.app.Application;

/**
 * 常驻通知栏的动作处理：每个进程启动时用 Application 初始化；
 * 点击通知时需由宿主处理的跳转（jumpType 为 2）交给 ActionCallback。
 */
public class NotificationActionHandler {

    /**
     * 初始化：让常驻通知栏管理器绑定到应用的 Context
     */
    public static void init(Application application) {
        KeepAliveNotifier.getInstance(application);
    }

    /**
     * 宿主处理通知跳转的回调
     */
    public interface ActionCallback {
        /**
         * @param action 通知下发的跳转内容
         */
        void onAction(String action);
    }
}
