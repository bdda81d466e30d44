package unnamed;

import android.util.Pair;

import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 把请求错误转成（错误码, 错误信息）
 */
public final class ErrorMapper {

    public static final String CODE_NO_CONNECTION = "-1";
    public static final String CODE_TIMEOUT = "-2";
    public static final String CODE_PARSE = "-3";
    public static final String CODE_UNKNOWN = "-4";

    private ErrorMapper() {
    }

    public static Pair<String, String> map(VolleyError error) {
        String code;
        if (error == null) {
            return new Pair<>(CODE_UNKNOWN, "");
        } else if (error.networkResponse != null) {
            code = String.valueOf(error.networkResponse.statusCode);
        } else if (error instanceof NoConnectionError) {
            code = CODE_NO_CONNECTION;
        } else if (error instanceof TimeoutError) {
            code = CODE_TIMEOUT;
        } else if (error instanceof ParseError) {
            code = CODE_PARSE;
        } else {
            code = CODE_UNKNOWN;
        }
        String message = error.getMessage();
        return new Pair<>(code, message == null ? error.getClass().getSimpleName() : message);
    }
}
