package unnamed;

/**
 * 统计事件的名称
 */
public interface TrackerListener {
    String getEventName();
}
