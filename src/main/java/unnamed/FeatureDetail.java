package unnamed;

/**
 * 一个 ROM 特性条目的详情（{@link FeatureEntry#getFeatureInfo()}）。
 */
public class FeatureDetail {
}
