package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A manager that hands its results to the handlers registered for each message code.
 */
public class BaseManager {

    private final Map<Integer, List<Handler>> handlers = new ConcurrentHashMap<>();

    public void addHandler(int what, Handler handler) {
        if (handler == null) {
            return;
        }
        synchronized (handlers) {
            List<Handler> list = handlers.get(what);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                handlers.put(what, list);
            }
            if (!list.contains(handler)) {
                list.add(handler);
            }
        }
    }

    public void removeHandler(int what, Handler handler) {
        List<Handler> list = handlers.get(what);
        if (list != null) {
            list.remove(handler);
        }
    }

    /**
     * Removes the handler from every message code.
     */
    public void removeHandler(Handler handler) {
        for (List<Handler> list : handlers.values()) {
            list.remove(handler);
        }
    }

    /**
     * Sends a copy of the message to every handler registered for its code.
     */
    public void notifyHandlers(Message msg) {
        List<Handler> list = handlers.get(msg.what);
        if (list == null) {
            return;
        }
        for (Handler handler : list) {
            handler.sendMessage(Message.obtain(msg));
        }
    }

    public void dispatchMessage(Message msg) {
        notifyHandlers(msg);
    }
}
