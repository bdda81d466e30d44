package unnamed;

import okhttp3.OkHttpClient;

/**
 * The HTTP client of the games SDK, with the interceptor it is given.
 */
public class HttpConfigurator {
    private static volatile OkHttpClient client = new OkHttpClient();

    public static void setInterceptor(HttpInterceptor interceptor) {
        client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
    }
}
