package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在游戏 SDK 请求的 User-Agent 中写明应用（包名和版本）。
 */
public class HttpInterceptor implements Interceptor {
    private final String userAgent;

    public HttpInterceptor(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        userAgent = context.getPackageName() + "/" + version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().header("User-Agent", userAgent).build();
        return chain.proceed(request);
    }
}
