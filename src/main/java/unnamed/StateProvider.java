package unnamed;

/**
 * 向应用内安装引导的模块（见 {@link CompositeModuleManager}）提供引导的当前配置。
 */
public interface StateProvider {

    /**
     * @return 服务器下发的配置，尚未到达时为 {@code null}
     */
    GuideConfig getGuideConfig();
}
