package unnamed;

import android.content.Context;
import android.os.Build;

import com.lorvaria.cleaner.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

/**
 * 应用向用户申请的权限（编号与 {@link PermissionHelper} 检查时一致）：
 * 悬浮窗、通知监听、自启动、后台弹出界面、电池
 * 优化。
 */
public class PermissionListProvider {

    private static final int FLOATING_WINDOW = 1;
    private static final int NOTIFICATION_LISTENER = 2;
    private static final int AUTO_START = 3;
    private static final int BACKGROUND_POPUP = 32;
    private static final int POWER_SAVER = 100;

    private static AutoPermission create(Context context, int id, int titleRes, int contentRes) {
        return new AutoPermission(id, id, context.getString(titleRes), context.getString(contentRes),
                R.drawable.ic_home_list_card_fix);
    }

    /** 应用知道的所有权限。 */
    public static ArrayList<AutoPermission> getAllPermissionList() {
        Context context = AppGlobals.getContext();
        ArrayList<AutoPermission> list = new ArrayList<>();
        list.add(create(context, FLOATING_WINDOW, R.string.permission_floating_window, R.string.permission_floating_window_content));
        list.add(create(context, NOTIFICATION_LISTENER, R.string.permission_notification_listener, R.string.permission_notification_listener_content));
        list.add(create(context, AUTO_START, R.string.permission_auto_start, R.string.permission_auto_start_content));
        list.add(create(context, BACKGROUND_POPUP, R.string.permission_background_popup, R.string.permission_background_popup_content));
        list.add(create(context, POWER_SAVER, R.string.permission_power_saver, R.string.permission_power_saver_content));
        return list;
    }

    /** 适用于本设备的权限（悬浮窗和电池优化需要 Android 6）。 */
    public static ArrayList<AutoPermission> getPermissionList() {
        ArrayList<AutoPermission> list = new ArrayList<>();
        for (AutoPermission permission : getAllPermissionList()) {
            int id = permission.getPermissionId();
            if ((id == FLOATING_WINDOW || id == POWER_SAVER) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                continue;
            }
            list.add(permission);
        }
        return list;
    }

    /** 本设备的权限，各自标记为开启或关闭。 */
    public static ArrayList<AutoPermission> getPermissionItems() {
        return PermissionHelper.updatePermissionStates(getPermissionList());
    }

    public static boolean isAllGranted() {
        Context context = AppGlobals.getContext();
        for (AutoPermission permission : getPermissionList()) {
            if (PermissionHelper.getPermissionStatus(context, permission.getPermissionType(), 1) != PermissionHelper.GRANTED) {
                return false;
            }
        }
        return true;
    }
}
