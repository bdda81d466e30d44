package unnamed;

/**
 * The details of one ROM feature entry ({@link FeatureEntry#getFeatureInfo()}).
 */
public class FeatureDetail {
}
