/*
 * In init, records the lock-screen module's state as entries in the inherited RecordingBuffer. The
 * branch depends on three things: whether the service locator returned the EmptyService
 * placeholder, whether the module is enabled, and whether the SDK params carry a lock-screen
 * content id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleLSService;

public final class LockScreenAdLoader extends RecordingBuffer {

    public LockScreenAdLoader(RecordingBuffer recordingBuffer) {
        super(recordingBuffer);
    }

    @Override
    public void init(Context context) {
        IModuleLSService module = (IModuleLSService) ServiceLocator.getService(IModuleLSService.class);
        // With the placeholder service, only a suffixed entry for the section name is recorded and
        // no module calls are made.
        if (module instanceof IModuleLSService.EmptyService) {
            addSuffixedEntry(getSectionName());
        } else {
            if (module.isEnable()) {
                recordEntry(StringDecoder.decode(""), StringDecoder.decode(""));
                SceneAdParams params = SceneAdSdk.getParams();
                // Null params are treated like a missing id, so they take the branch that records
                // -1.
                String contentId = params == null ? "" : params.getLockScreenContentId();
                if (TextUtils.isEmpty(contentId)) {
                    recordEntry(StringDecoder.decode(""), StringDecoder.decode(""));
                    // The value -1 is recorded both when the id is missing and when the module is
                    // disabled; 100 is recorded only when an id is present.
                    recordIntEntry(StringDecoder.decode(""), -1, StringDecoder.decode(""));
                    return;
                }
                recordEntry(StringDecoder.decode(""), contentId);
                recordIntEntry(StringDecoder.decode(""), 100, StringDecoder.decode(""));
            } else {
                recordEntry(StringDecoder.decode(""), StringDecoder.decode(""));
                recordIntEntry(StringDecoder.decode(""), -1, StringDecoder.decode(""));
            }
        }
    }

    @Override
    public String getSectionName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getSuffix() {
        return StringDecoder.decode("");
    }

    @Override
    public String getPrefix() {
        return StringDecoder.decode("");
    }
}
