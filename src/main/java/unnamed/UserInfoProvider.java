package unnamed;

import android.content.Context;

/**
 * 之前的安装留在存储上的用户 id。
 */
public class UserInfoProvider {

    public static String getUserName(Context context) {
        String name = AppPropertiesStore.getInstance().getStoredValue();
        return name == null ? "" : name;
    }
}
