package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Provider of the direct (Mustang) ad API: the whole process shares one request queue and one API object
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
