package unnamed;

import android.content.Context;

/**
 * 保存在设备上的游戏账号。
 */
public class GameAccountStore {
    private static final String PREFS_NAME = "cmgame_account";

    /**
     * 清除游戏账号（退出登录）。
     */
    public static void clear() {
        CmGameCore.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
