package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.activity.PermissionActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限修复所用的应用 context、其修复的权限名称，以及
 * 进入这些权限设置的方式。
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /**
     * 权限码到展示给用户的名称。
     */
    public static final Map<Integer, String> permissionNames = new HashMap<>();

    private static boolean fixFinished;
    private static boolean returnedFromResult;

    static {
        Context context = Utils.getApp();
        permissionNames.put(1, context.getString(R.string.permission_name_float_window));
        permissionNames.put(2, context.getString(R.string.permission_name_notification_read));
        permissionNames.put(3, context.getString(R.string.permission_name_auto_start));
        permissionNames.put(4, context.getString(R.string.permission_name_usage_access));
        permissionNames.put(10, context.getString(R.string.permission_name_notification));
        permissionNames.put(11, context.getString(R.string.permission_name_shortcut));
        permissionNames.put(12, context.getString(R.string.permission_name_accessibility));
        permissionNames.put(13, context.getString(R.string.permission_name_float_window));
        permissionNames.put(31, context.getString(R.string.permission_name_write_settings));
        permissionNames.put(32, context.getString(R.string.permission_name_lock_screen));
        permissionNames.put(100, context.getString(R.string.permission_name_background_start));
        permissionNames.put(101, context.getString(R.string.permission_name_dialer));
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** 一次通过无障碍服务的修复已结束。 */
    public static void setFixFinished(boolean finished) {
        fixFinished = finished;
    }

    /** 页面从其以 startActivityForResult 启动的 activity 返回（JunkCleanActivity）。 */
    public static void setReturning(boolean returning) {
        returnedFromResult = returning;
    }

    /** 页面从其以 startActivityForResult 启动的 activity 返回（BoostActivity）。 */
    public static void setFromActivityResult(boolean fromResult) {
        returnedFromResult = fromResult;
    }

    /** 页面从其以 startActivityForResult 启动的 activity 返回（HomeActivity）。 */
    public static void setResultReturned(boolean returned) {
        returnedFromResult = returned;
    }

    public Context getContext() {
        return Utils.getApp();
    }

    /**
     * 以 startActivityForResult 打开权限页面，修复缺失的权限。
     */
    public void requestPermissions(Activity activity, int requestCode, boolean autoFix) {
        activity.startActivityForResult(new Intent(activity, PermissionActivity.class), requestCode);
    }

    /**
     * 通过无障碍服务的修复已结束：可以开始新的修复。
     */
    public void onFixFinished() {
        fixFinished = true;
        PermissionFixManager.getInstance().stop();
    }

    public boolean isPermissionGranted(int permissionType, Context context) {
        return PermissionHelper.getPermissionStatus(context, permissionType, PermissionHelper.DENIED) == PermissionHelper.GRANTED;
    }

    /**
     * 打开某个权限码的设置页面。
     */
    public void openPermissionSetting(Activity activity, int requestCode, int permissionType) {
        GuideInfo guide = ItemStore.getInstance().getGuide(permissionType);
        Intent intent = guide == null ? null : guide.resolveIntent(activity);
        if (intent == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
