package unnamed;

/**
 * 通知渠道配置：渠道 id、名称和重要程度
 */
public class ResourceKey {
    public final String id;
    public final String name;
    /** 渠道的重要程度（NotificationManager.IMPORTANCE_*） */
    public int maxRetries = 3;

    public ResourceKey(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
