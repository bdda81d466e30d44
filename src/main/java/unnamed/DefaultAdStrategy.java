package unnamed;

/**
 * 默认的广告策略
 */
public class DefaultAdStrategy implements AdStrategy {
}
