package unnamed;

import android.app.Activity;

/**
 * 消息分发监听器
 */
public interface ActivityActionListener {
    /**
     * 消息处理
     *
     * @param tag     消息的名称
     * @param message 消息的数据
     */
    void handleAction(Activity activity, String tag, ActionData message);
}
