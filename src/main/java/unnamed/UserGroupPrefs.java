package unnamed;

import android.content.Context;

/**
 * 登录配置给出的用户分组标记，保存在应用的偏好设置中。
 */
public final class UserGroupPrefs {

    private static final String PREFS_NAME = "mobile_info";
    private static final String KEY_GROUP = "is_group";

    private UserGroupPrefs() {
    }

    /** 保存用户是否在该分组中。 */
    public static void saveGroupFlag(Context context, boolean isGroup) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_GROUP, isGroup).apply();
    }

    /** 是否已保存分组标记。 */
    public static boolean isFlagEnabled(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_GROUP, false);
    }
}
