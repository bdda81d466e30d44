/*
 * Sends each lifecycle call on to a fixed list of four callback modules, all built from the same
 * StateProvider, so one object can stand in for all of them wherever an AdLifecycleCallback is
 * expected.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合模块管理器
 */
public class CompositeModuleManager implements AdLifecycleCallback {

    /**
     * Filled only in the constructor and never changed afterwards; the list keeps insertion order,
     * so every lifecycle event reaches the modules in the order they were added.
     */
    private final List<AdLifecycleCallback> modules = new ArrayList<>(4);

    public CompositeModuleManager(@NonNull StateProvider stateProvider) {
        modules.add(new CacheLoadTask(stateProvider));
        modules.add(new StorageModule(stateProvider));
        modules.add(new LoggingModule(stateProvider));
        modules.add(new AnalyticsModule(stateProvider));
    }

    @Override
    public void attach(Context context) {
        for (AdLifecycleCallback module : modules) {
            module.attach(context);
        }
    }

    @Override
    public void show() {
        for (AdLifecycleCallback module : modules) {
            module.show();
        }
    }

    @Override
    public void hide() {
        for (AdLifecycleCallback module : modules) {
            module.hide();
        }
    }

    @Override
    public void release() {
        // Release goes out in the same order as attach, not in reverse.
        for (AdLifecycleCallback module : modules) {
            module.release();
        }
    }
}
