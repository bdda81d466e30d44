package unnamed;

/**
 * 数据源
 */
public interface DataSource {
}
