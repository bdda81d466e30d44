package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 可配置的数据源
 */
public interface ConfigurableSource extends DataSource {

    /**
     * 是否开启这个数据源
     *
     * @return {@code true} 开启此数据源， 否则关闭
     */
    boolean isEnabled();

    /**
     * 获取配置
     *
     * @return 配置
     */
    @NotNull
    AdConfig getConfig();
}
