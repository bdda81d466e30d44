package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * A task of the in-app install guide: once attached, it checks the guide's config and, when the config lets it,
 * runs.
 */
public abstract class BaseTask implements AdLifecycleCallback {

    public static final String TAG = InsideGuideService.TAG;

    private final StateProvider stateProvider;

    public BaseTask(@NonNull StateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    public abstract String getTaskName();

    /**
     * @return whether the config lets this task run
     */
    public abstract boolean checkRequest(GuideConfig config);

    public abstract void execute();

    /**
     * Called by the task when its work is done.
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
