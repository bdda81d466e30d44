/*
 * Fans out scene event callbacks (start, cancel, end) from one process-wide dispatcher to every
 * registered EventObserver. The dispatcher is itself an observer, so it can be passed wherever one
 * observer is expected. Listeners are kept in a copy-on-write set, so adding or removing during a
 * dispatch does not affect that round, and a listener added twice is called once.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher implements EventObserver {

    public final CopyOnWriteArraySet<EventObserver> listeners = new CopyOnWriteArraySet<>();
    
    /**
     * volatile is needed for the double-checked lazy init in getInstance; without it another
     * thread could see a non-null but not fully constructed instance.
     */
    public volatile static EventDispatcher instance;
    
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        
        return instance;
    }
    
    @Override
    public void onEventStart(long sceneId, String sceneTitle, JSONObject eventData) {
        for (EventObserver listener : this.listeners) {
            listener.onEventStart(sceneId, sceneTitle, eventData);
        }
    }

    @Override
    public void onEventCancel(long sceneId, String sceneTitle) {
        for (EventObserver listener : this.listeners) {
            listener.onEventCancel(sceneId, sceneTitle);
        }
    }

    @Override
    public void onEventEnd(long sceneId, String sceneTitle, JSONObject eventData) {
        for (EventObserver listener : this.listeners) {
            listener.onEventEnd(sceneId, sceneTitle, eventData);
        }
    }
    
    public void addListener(EventObserver listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
    
    public void removeListener(EventObserver listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
