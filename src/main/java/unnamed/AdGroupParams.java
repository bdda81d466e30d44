package unnamed;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 创建一个广告分层所需的参数
 */
public class AdGroupParams implements AdTaskConfig {

    private Context context;
    private AdWorker worker;
    private IAdListener listener;
    private AdWorkerParams workerParams;
    /** 分层优先级 */
    private int priority;
    /** 请求的广告位 */
    private String sceneName;
    /** 策略id */
    private String stgId;
    /** 广告位类型 */
    private int adPositionType;
    private String sessionId;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public AdWorker getAdWorker() {
        return worker;
    }

    public void setWorker(AdWorker worker) {
        this.worker = worker;
    }

    public IAdListener getListener() {
        return listener;
    }

    public void setListener(IAdListener listener) {
        this.listener = listener;
    }

    public AdWorkerParams getWorkerParams() {
        return workerParams;
    }

    public void setWorkerParams(AdWorkerParams workerParams) {
        this.workerParams = workerParams;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 该分层要加载的广告位
     */
    public String getPlacementKey() {
        return sceneName;
    }

    /**
     * 该分层要加载的广告位
     */
    public String getPlacementId() {
        return sceneName;
    }

    /**
     * 分层id：策略id + 优先级
     */
    public String getGroupId() {
        return stgId + "_" + priority;
    }

    /**
     * 分层类型：广告位类型
     */
    public int getGroupType() {
        return adPositionType;
    }

    @Override
    public int getTaskType() {
        return getGroupType();
    }

    /**
     * 日志里的分层名：广告位 + 优先级
     */
    public String getGroupName() {
        return sceneName + "#" + priority;
    }

    /**
     * 日志里的分层名
     */
    public String getLabel() {
        return getGroupName();
    }
}
