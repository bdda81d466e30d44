package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 共用的 OkHttpClient
 */
public final class HttpClientProvider {

    private static volatile HttpClientProvider instance;

    private volatile OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private HttpClientProvider() {
    }

    public static HttpClientProvider getInstance() {
        if (instance == null) {
            synchronized (HttpClientProvider.class) {
                if (instance == null) {
                    instance = new HttpClientProvider();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** 之后的请求都经过这个拦截器（替换之前设的） */
    void setInterceptor(Interceptor interceptor) {
        OkHttpClient.Builder builder = client.newBuilder();
        builder.interceptors().clear();
        client = builder.addInterceptor(interceptor).build();
    }
}
