package unnamed;

/**
 * 特定类型使用的广告策略
 */
public class SpecialAdStrategy implements AdStrategy {
}
