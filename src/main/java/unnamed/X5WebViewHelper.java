package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

/**
 * 预先准备好游戏运行所用的网页内核，使第一个游戏打开时无需再加载它。
 */
public class X5WebViewHelper {

    public static void init(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> WebSettings.getDefaultUserAgent(context));
    }
}
