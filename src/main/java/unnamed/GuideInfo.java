package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * One permission of the repair: its type (the permission codes of {@link PermissionHelper}) and the
 * settings pages that turn it on, best first.
 */
public class GuideInfo {

    private final int type;
    private final List<Intent> intents;

    public GuideInfo(int type, List<Intent> intents) {
        this.type = type;
        this.intents = intents;
    }

    public int getType() {
        return type;
    }

    public List<Intent> getIntents() {
        return intents;
    }

    /**
     * The first of the settings pages that this device can open, or null.
     */
    public Intent resolveIntent(Context context) {
        if (context == null || intents == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        for (Intent intent : intents) {
            if (intent.resolveActivity(pm) != null) {
                return intent;
            }
        }
        return null;
    }
}
