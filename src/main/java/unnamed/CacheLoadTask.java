/*
 * A task that passes its request check only when the config is both enabled and valid, and whose
 * execution reports success at once without loading anything.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public final class CacheLoadTask extends BaseTask {

    public CacheLoadTask(@NonNull StateProvider decorator) {
        super(decorator);
    }

    @Override
    public String getTaskName() {
        return StringDecoder.decode("");
    }

    @Override
    public boolean checkRequest(GuideConfig loader) {
        // Each failed check logs and rejects; enabled is checked before validity.
        if (!loader.isEnabled()) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }

        if (!loader.isValid()) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            return false;
        }

        return true;
    }

    @Override
    public void execute() {
        // Completes straight away through the success callback.
        onLoadSuccess();
    }

}
