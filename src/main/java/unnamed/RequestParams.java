package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次请求的参数。method：1 GET、2 POST、3 PUT、4 DELETE
 */
public class RequestParams {

    private final int method;
    private final String url;
    private final HashMap<String, Object> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();

    public RequestParams(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
