package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends a controller's messages to every handler registered with it.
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
     * Hands a copy of the message to each registered handler.
     */
    public void postMessage(Message msg) {
        for (Handler handler : handlers) {
            Message copy = Message.obtain(msg);
            copy.setTarget(handler);
            copy.sendToTarget();
        }
    }
}
