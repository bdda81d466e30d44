package unnamed;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

/**
 * 应用的构建类型及所运行的系统。
 */
public class BuildFlags {

    /**
     * 应用是否为可调试的构建。
     */
    public static boolean isDebug() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 系统是否在运行时申请危险权限（Android 6 及以上）。
     */
    public static boolean isPermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
