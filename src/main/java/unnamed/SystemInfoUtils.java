package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

public class SystemInfoUtils {

    /**
     * 系统是否限制应用在后台运行。
     */
    public static boolean isRestricted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager manager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isBackgroundRestricted();
    }
}
