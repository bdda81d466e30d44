package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.obraren.sceneadsdk.base.net.BaseModel;

import org.json.JSONObject;

/**
 * 发出 BaseApiClient 的请求，把返回解析为数据模型
 */
public final class ApiRequests {

    private ApiRequests() {
    }

    /**
     * @param method             0 GET，1 POST
     * @param onResponseListener 收到原始返回时（可为 null）
     * @param onResultListener   解析结果；失败或解析不出时为空
     */
    public static <T extends BaseModel> void send(BaseApiClient client, Object tag, int method, String url,
                                                  final Class<T> modelClass,
                                                  @Nullable final Consumer<JSONObject> onResponseListener,
                                                  @NonNull final Consumer<Optional<T>> onResultListener) {
        client.requestBuilder()
                .url(url)
                .method(method)
                .tag(tag)
                .success(response -> {
                    if (onResponseListener != null) {
                        onResponseListener.accept(response);
                    }
                    T model = null;
                    try {
                        model = JSON.parseObject(response.toString(), modelClass);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onResultListener.accept(Optional.ofNullable(model));
                })
                .fail(error -> onResultListener.accept(Optional.<T>empty()))
                .build()
                .request();
    }
}
