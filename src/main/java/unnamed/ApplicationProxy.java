package unnamed;

import android.app.Application;

import com.obraren.sceneadsdk.base.BaseApplicationProxy;

/**
 * The application's setup for the process it runs in.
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
     * Whether the setup has run.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
