package unnamed;

import android.content.Context;

/**
 * Huawei phones: the maker's permission switches cannot be read by apps, so their state is the one the
 * repair recorded when it turned them on.
 */
public class HuaweiPermissionHelper extends RomPermissionBase {

    public HuaweiPermissionHelper(Context context) {
        super(context);
    }

    @Override
    public int getPermissionState(int type) {
        switch (type) {
            case 4:
            case 32:
            case 100:
                return getRememberedState(type);
            default:
                return super.getPermissionState(type);
        }
    }
}
