package unnamed;

import android.content.Context;

/**
 * The user id an earlier install left on the storage.
 */
public class UserInfoProvider {

    public static String getUserName(Context context) {
        String name = PropertyStore2.getInstance().getStoredValue();
        return name == null ? "" : name;
    }
}
