package unnamed;

import okhttp3.OkHttpClient;

/**
 * 游戏 SDK 的 HTTP 客户端，带上传入的拦截器。
 */
public class HttpConfigurator {
    private static volatile OkHttpClient client = new OkHttpClient();

    public static void setInterceptor(HttpInterceptor interceptor) {
        client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }
}
