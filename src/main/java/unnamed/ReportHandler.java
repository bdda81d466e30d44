package unnamed;

/**
 * 上报一次用户操作
 */
public interface ReportHandler {
    void report(String key, int actionId, int id, String name, String description);
}
