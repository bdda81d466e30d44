package unnamed;

import android.content.Context;

/**
 * Vivo phones: the maker's permission switches cannot be read by apps, so their state is the one the
 * repair recorded when it turned them on.
 */
public class VivoPermissionHelper extends RomPermissionBase {

    public VivoPermissionHelper(Context context) {
        super(context, true);
    }
}
