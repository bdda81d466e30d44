package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 按路由打开应用的功能页面（垃圾清理、CPU 降温、省电、权限），
 * 并在没有响应者时不崩溃地打开其他 activity。
 */
public class FeaturePageLauncher {

    private static final String KEY_SOURCE = "source";

    /** 启动页被新的 intent 拉起后为 false */
    public static boolean enabled = true;

    private static void navigate(Context context, Postcard postcard) {
        if (!(context instanceof android.app.Activity)) {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(context);
    }

    /** 应用网页的 host。 */
    public static String getBaseUrl(Context context) {
        return StringDecoder.decode("");
    }

    public static void openJunkCleanWithData(Context context, String source) {
        navigate(context, RouteNavigator.getInstance().build(RoutePaths.boostJunkCleanRoute)
                .withString(KEY_SOURCE, source));
    }

    public static void startJunkClean(Context context, String source) {
        openJunkCleanWithData(context, source);
    }

    public static void startCpuCooler(Context context) {
        navigate(context, RouteNavigator.getInstance().build(RoutePaths.cpuCoolerRoute));
    }

    public static void startPowerSaving(Context context) {
        navigate(context, RouteNavigator.getInstance().build(RoutePaths.powerSaveRoute));
    }

    public static void openPermissionWithData(Context context, String source) {
        navigate(context, RouteNavigator.getInstance().build(RoutePaths.permissionRoute)
                .withString(KEY_SOURCE, source));
    }

    /** 在设备浏览器中打开该 url；无法打开时返回 false。 */
    public static boolean openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void startActivity(Context context, Intent intent) {
        startActivitySafely(context, intent);
    }
}
