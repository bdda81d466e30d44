package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;

/**
 * 把用户带到授予某项权限（按类型，编号同 {@link PermissionHelper}）的
 * 系统页面，并告诉回调该页面是否已打开。
 */
public class GuideController {

    /** 结果：设置页已打开 */
    public static final int RESULT_OPENED = 1;
    /** 结果：此设备上没有页面响应 */
    public static final int RESULT_FAILED = 0;

    public interface Callback {
        void onResult(int type, int result);
    }

    private final Activity activity;
    private final Callback callback;

    /** returnPage：用户从设置返回到的页面（即该 activity 本身） */
    public GuideController(Activity activity, Class<?> returnPage, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private Intent appDetails() {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
    }

    private Intent packageIntent(String action) {
        return new Intent(action, Uri.parse("package:" + activity.getPackageName()));
    }

    private void open(int type, Intent intent) {
        int result;
        try {
            activity.startActivity(intent);
            result = RESULT_OPENED;
        } catch (ActivityNotFoundException | SecurityException e) {
            try {
                activity.startActivity(appDetails());
                result = RESULT_OPENED;
            } catch (ActivityNotFoundException | SecurityException e2) {
                result = RESULT_FAILED;
            }
        }
        if (callback != null) {
            callback.onResult(type, result);
        }
    }

    /** 悬浮窗 */
    public void showGuideForType1(GuideInfo guideInfo) {
        open(1, packageIntent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
    }

    /** 通知监听 */
    public void showGuideForType2(GuideInfo guideInfo) {
        open(2, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /** 自启动 */
    public void showGuideForType3(GuideInfo guideInfo) {
        open(3, appDetails());
    }

    /** 使用情况访问 */
    public void showGuideForType4(GuideInfo guideInfo) {
        open(4, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /** 通知 */
    public void showGuideForType10(GuideInfo guideInfo) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = appDetails();
        }
        open(10, intent);
    }

    /** 桌面快捷方式 */
    public void showGuideForType11(GuideInfo guideInfo) {
        open(11, appDetails());
    }

    /** ROM 的额外权限 */
    public void showGuideForType12(GuideInfo guideInfo) {
        open(12, appDetails());
    }

    /** 显示在其他应用上层 */
    public void showGuideForType13(GuideInfo guideInfo) {
        open(13, packageIntent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
    }

    /** 修改系统设置 */
    public void showGuideForType31(GuideInfo guideInfo) {
        open(31, packageIntent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
    }

    /** 后台弹出界面 */
    public void showGuideForType32(GuideInfo guideInfo) {
        open(32, appDetails());
    }

    /** 电池优化 */
    public void showGuideForType100(GuideInfo guideInfo) {
        open(100, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    /** 默认电话应用 */
    public void showGuideForType101(GuideInfo guideInfo) {
        open(101, new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName()));
    }
}
