package unnamed;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;

/**
 * 建请求：RequestFactory.get(url) / post(url)，加参数后 execute 交给共用的 VolleyRequestClient
 */
public final class RequestFactory {

    private static final int METHOD_GET = 1;
    private static final int METHOD_POST = 2;

    private static volatile HttpClient client;

    private RequestFactory() {
    }

    private static HttpClient client() {
        if (client == null) {
            synchronized (RequestFactory.class) {
                if (client == null) {
                    client = new VolleyRequestClient((Application) AppGlobals.getContext().getApplicationContext());
                }
            }
        }
        return client;
    }

    public static Call get(String url) {
        return new Call(new RequestParams(METHOD_GET, url));
    }

    public static Call post(String url) {
        return new Call(new RequestParams(METHOD_POST, url));
    }

    /**
     * 一个待发的请求
     */
    public static final class Call {
        private final RequestParams params;

        Call(RequestParams params) {
            this.params = params;
        }

        public Call addParam(String key, Object value) {
            params.getParams().put(key, value);
            return this;
        }

        public <T> RequestHandle execute(IResponse<T> response) {
            return client().request(params, response);
        }
    }
}
