package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 场景任务：非自然量用户在主进程启动；状态由设备激活结果更新
 */
public final class SceneTaskManager {

    private static final String TAG = "SceneTaskManager";

    private static volatile SceneTaskManager instance;

    private volatile boolean started;
    private volatile int status;

    private SceneTaskManager() {
    }

    public static SceneTaskManager getInstance() {
        if (instance == null) {
            synchronized (SceneTaskManager.class) {
                if (instance == null) {
                    instance = new SceneTaskManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LogUtils.logi(TAG, "scene tasks started, status " + status);
    }

    public void updateStatus(int status) {
        this.status = status;
        LogUtils.logi(TAG, "scene task status " + status);
    }
}
