package unnamed;

import android.content.Context;

/**
 * Meizu phones: the maker's permission switches cannot be read by apps, so their state is the one the
 * repair recorded when it turned them on.
 */
public class MeizuPermissionHelper extends RomPermissionBase {

    public MeizuPermissionHelper(Context context) {
        super(context, true);
    }
}
