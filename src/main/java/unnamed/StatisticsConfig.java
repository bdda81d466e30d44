package unnamed;

/**
 * 统计 SDK 的设置
 */
public final class StatisticsConfig {

    /** 应用 id */
    public static volatile String appId;

    private StatisticsConfig() {
    }
}
