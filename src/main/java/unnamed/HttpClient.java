package unnamed;

import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求客户端：发请求、取消请求；返回的 ResponseBean 按回调的类型参数解析
 */
public abstract class HttpClient implements RequestHandle {

    public abstract <T> RequestHandle request(RequestParams requestParams, IResponse<T> response);

    public abstract void cancel(String tag);

    /**
     * 回调 IResponse&lt;T&gt; 的 T，取不到时为 Object
     */
    private static Type responseType(IResponse<?> response) {
        if (response != null) {
            for (Class<?> c = response.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Type type : c.getGenericInterfaces()) {
                    if (type instanceof ParameterizedType
                            && ((ParameterizedType) type).getRawType() == IResponse.class) {
                        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                        if (arg instanceof Class || arg instanceof ParameterizedType) {
                            return arg;
                        }
                    }
                }
            }
        }
        return Object.class;
    }

    /** ResponseBean&lt;T&gt; */
    public ParameterizedType getType(IResponse<?> response) {
        return new SimpleParameterizedType(ResponseBean.class, responseType(response));
    }

    /** ResponseBean&lt;List&lt;T&gt;&gt; */
    public ParameterizedType getListType(IResponse<?> response) {
        return new SimpleParameterizedType(ResponseBean.class,
                new SimpleParameterizedType(List.class, responseType(response)));
    }

    /**
     * 完整地址：相对地址前加服务端主机
     */
    public String resolveUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return ApiUrlBuilder.buildUrl(ApiUrlBuilder.getHost(), null, url);
    }

    /**
     * 请求头（可为空的）的副本
     */
    public Map<String, String> resolveHeaders(Map<String, String> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers != null) {
            result.putAll(headers);
        }
        return result;
    }

    private static final class SimpleParameterizedType implements ParameterizedType {
        private final Class<?> raw;
        private final Type argument;

        SimpleParameterizedType(Class<?> raw, Type argument) {
            this.raw = raw;
            this.argument = argument;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{argument};
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
