package unnamed;

/**
 * 广告配置轮询的每次触发：重新拉取广告配置
 */
public final class PollTickHandler {

    private static final PollTickHandler INSTANCE = new PollTickHandler();

    private PollTickHandler() {
    }

    public static PollTickHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 轮询触发：重新拉取全局广告配置、广告位映射与 ecpm 配置
     */
    public void onPoll() {
        AdConfigManager.getInstance().init();
    }
}
