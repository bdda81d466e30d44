package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * 在应用可能处于后台时启动页面（通过 PendingIntent，应用可以在其他应用
 * 上层显示时，系统会放行）。
 */
public class ActivityStarter {

    public static final String EXTRA_ACTION = "action";

    /**
     * 以离开时的动作重新拉起指定页面。
     */
    public static void startActivity(Context context, Class<?> activityClass, int action) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_ACTION, action);
        new ActivityStarter().startActivity(context, intent);
    }

    /**
     * 是否可以从后台启动页面。
     */
    public boolean isEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Settings.canDrawOverlays(Utils.getApp());
    }

    public void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        try {
            PendingIntent.getActivity(context, 0, intent, flags).send();
        } catch (PendingIntent.CanceledException e) {
            AppPackageUtils.startActivitySafely(context, intent);
        }
    }
}
