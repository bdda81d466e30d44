package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.base.BaseApplicationProxy;

/**
 * 应用在其所运行进程中的初始化。
 */
public abstract class ApplicationProxy extends BaseApplicationProxy {

    private boolean enabled;

    public ApplicationProxy(Application application) {
        super(application);
    }

    public final void init() {
        onInit();
        enabled = true;
    }

    protected abstract void onInit();

    /**
     * 初始化是否已执行。
     */
    public boolean isEnabled() {
        return enabled;
    }
}
