package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

/**
 * Readies the web view engine the games run in, so that the first game opens without loading it.
 */
public class X5WebViewHelper {

    public static void init(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> WebSettings.getDefaultUserAgent(context));
    }
}
