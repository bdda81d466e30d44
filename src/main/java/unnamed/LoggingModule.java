package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 记录安装引导生命周期的每一步，以及其配置是否已到达。
 */
public class LoggingModule implements AdLifecycleCallback {

    private final StateProvider stateProvider;

    public LoggingModule(@NonNull StateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    private void log(String step) {
        LogUtils.logd(BaseTask.TAG, step + ", config " + (stateProvider.getGuideConfig() != null));
    }

    @Override
    public void attach(Context context) {
        log("attach");
    }

    @Override
    public void show() {
        log("show");
    }

    @Override
    public void hide() {
        log("hide");
    }

    @Override
    public void release() {
        log("release");
    }
}
