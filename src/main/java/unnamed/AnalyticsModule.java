package unnamed;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 统计安装引导显示的时长，在其隐藏时记录日志。
 */
public class AnalyticsModule implements AdLifecycleCallback {

    private final StateProvider stateProvider;
    private long shownAt;

    public AnalyticsModule(@NonNull StateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    @Override
    public void attach(Context context) {
    }

    @Override
    public void show() {
        shownAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void hide() {
        if (shownAt > 0) {
            long shownMillis = SystemClock.elapsedRealtime() - shownAt;
            shownAt = 0;
            GuideConfig config = stateProvider.getGuideConfig();
            int count = config == null || config.items == null ? 0 : config.items.size();
            LogUtils.logd(BaseTask.TAG, "shown " + shownMillis + " ms, " + count + " apps");
        }
    }

    @Override
    public void release() {
        shownAt = 0;
    }
}
