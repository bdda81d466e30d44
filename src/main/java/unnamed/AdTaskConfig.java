package unnamed;

/**
 * 广告展示任务的配置
 */
public interface AdTaskConfig {

    /**
     * 任务类型
     */
    int getTaskType();
}
