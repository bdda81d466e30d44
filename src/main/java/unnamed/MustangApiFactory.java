package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 直投（Mustang）广告接口的提供者：整个进程共用一个请求队列和接口对象
 */
public class MustangApiFactory {

    private static volatile MustangApiFactory instance;

    private final MustangApi api;

    private MustangApiFactory(Context context) {
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        api = new MustangApi(requestQueue);
    }

    public static MustangApiFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (MustangApiFactory.class) {
                if (instance == null) {
                    instance = new MustangApiFactory(context);
                }
            }
        }
        return instance;
    }

    public MustangApi getApi() {
        return api;
    }
}
