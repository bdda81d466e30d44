package unnamed;

import android.content.Context;

/**
 * Vivo phones: the maker's permission switches cannot be read by apps, so their state is the one the
 * repair recorded when it turned them on.
 */
public class VivoPermissionHelper extends RomPermissionBase {

    public VivoPermissionHelper(Context context) {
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
