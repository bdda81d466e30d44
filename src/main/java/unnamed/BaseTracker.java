/*
 * Base for trackers: each instance registers its event name and code with the shared
 * TrackerManager when constructed, and the final report method forwards every call to that same
 * manager.
 */
package unnamed;

public abstract class BaseTracker implements ReportHandler,TrackerListener,TrackerCallback {

    public BaseTracker() {
        // getEventName and getEventCode are called from this constructor, before subclass field
        // initializers run, so subclass implementations must not rely on their own instance
        // fields.
        TrackerManager.getInstance().register(getEventName(), getEventCode());
    }

    @Override
    public final void report(String key, int actionId, int id, String name, String description) {
        TrackerManager.getInstance().report(key, actionId, id, name, description);
    }

    /**
     * 获取事件类型对应的type
     * */
    public abstract String getEventName();

    /**
     * 获取事件类型对应的code
     * */
    public abstract int getEventCode();
}
