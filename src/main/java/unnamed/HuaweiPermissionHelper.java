package unnamed;

import android.content.Context;

/**
 * Huawei phones: the maker's permission switches cannot be read by apps, so their state is the one the
 * repair recorded when it turned them on.
 */
public class HuaweiPermissionHelper extends RomPermissionBase {

    public HuaweiPermissionHelper(Context context) {
        super(context, true);
    }
}
