package unnamed;

/**
 * 数据源的配置（见 {@link ConfigurableSource#getConfig()}）
 */
public class AdConfig {
}
