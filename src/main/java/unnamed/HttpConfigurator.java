package unnamed;

/**
 * 给游戏 SDK 共用的 HTTP 客户端（{@link HttpClientProvider}）带上传入的拦截器。
 */
public class HttpConfigurator {

    public static void setInterceptor(HttpInterceptor interceptor) {
        HttpClientProvider.getInstance().setInterceptor(interceptor);
    }
}
