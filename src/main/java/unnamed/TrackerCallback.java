package unnamed;

/**
 * 统计事件的编码
 */
public interface TrackerCallback {
    int getEventCode();
}
