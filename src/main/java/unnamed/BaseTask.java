package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 应用内安装引导的一个任务：挂接后检查引导的配置，配置允许时
 * 运行。
 */
public abstract class BaseTask implements AdLifecycleCallback {

    public static final String TAG = InsideGuideService.TAG;

    private final StateProvider stateProvider;

    public BaseTask(@NonNull StateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    public abstract String getTaskName();

    /**
     * @return 配置是否允许此任务运行
     */
    public abstract boolean checkRequest(GuideConfig config);

    public abstract void execute();

    /**
     * 任务工作完成时由任务调用。
     */
    public void onLoadSuccess() {
        LogUtils.logd(TAG, getTaskName());
    }

    @Override
    public void attach(Context context) {
        GuideConfig config = stateProvider.getGuideConfig();
        if (config != null && checkRequest(config)) {
            execute();
        }
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void release() {
    }
}
