package unnamed;

/**
 * 广告策略
 */
public interface AdStrategy {
}
