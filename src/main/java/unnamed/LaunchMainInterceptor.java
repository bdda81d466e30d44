/*
 * ARouter interceptor that can stop a route from proceeding. It reads a type from the route URI's
 * query parameters. When that type equals a fixed decoded value and the saved app state reports
 * the app alive, it logs and interrupts the route. Every other route continues with its postcard
 * unchanged, and priority 100 sets its place among ARouter interceptors.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * 启动主界面的拦截器
 */
@Interceptor(name = "启动主界面拦截器", priority = 100)
public class LaunchMainInterceptor implements IInterceptor {

    private Context appContext;

    @Override
    public void init(Context context) {
        appContext = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Uri uri = postcard.getUri();
        String path = postcard.getPath();

        // The type is empty for routes without a URI. Otherwise it is the named query parameter,
        // which is null when absent, and the equals call below tolerates null.
        String type;
        if (uri == null) {
            postcard.getExtras().getBoolean(InternalString.decode(""));
            if (path != null) {
                path.contains(InternalString.decode(""));
            }
            type = "";
        } else {
            uri.toString().contains(InternalString.decode(""));
            uri.toString().contains(InternalString.decode(""));

            type = uri.getQueryParameter(InternalString.decode(""));
        }

        if (InternalString.decode("").equals(type)) {
            if (AppStatePrefs.isAlive(AppGlobals.get())) {
                Logger.logWithTag(InternalString.decode(""), InternalString.decode(""));
                // Passing null interrupts the route without an exception. The return stops
                // onContinue from also being called for the same postcard.
                callback.onInterrupt(null);
                return;
            }
            // When the app is not alive, the match is only logged and the route continues.
            Logger.logWithTag(InternalString.decode(""), InternalString.decode(""));
        }
        callback.onContinue(postcard);
    }
}
