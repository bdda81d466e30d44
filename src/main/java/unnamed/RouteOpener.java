package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 打开一个路由：以 / 开头的按路由路径打开页面，带 scheme 的按链接打开
 */
public class RouteOpener {

    public static void open(String route, Context context) {
        if (TextUtils.isEmpty(route) || context == null) {
            return;
        }
        if (route.startsWith("/")) {
            RouteNavigator.getInstance().build(route).navigation(context);
            return;
        }
        Uri uri = Uri.parse(route);
        if (TextUtils.isEmpty(uri.getScheme())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
