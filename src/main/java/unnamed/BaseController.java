package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把 controller 的消息发送给注册到它的每个 handler。
 */
public class BaseController {

    private final CopyOnWriteArrayList<Handler> handlers = new CopyOnWriteArrayList<>();

    public void addHandler(Handler handler) {
        if (handler != null) {
            handlers.addIfAbsent(handler);
        }
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    /**
     * 把消息的副本交给每个已注册的 handler。
     */
    public void postMessage(Message msg) {
        for (Handler handler : handlers) {
            Message copy = Message.obtain(msg);
            copy.setTarget(handler);
            copy.sendToTarget();
        }
    }
}
