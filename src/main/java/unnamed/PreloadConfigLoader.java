/*
 * Keeps one lazily created loader whose config URL is built once from the API base URL. Each
 * loadPreloadConfig call sends a GET, parses the JSON reply into a PreloadConfig and posts it to
 * the callback through CallbackDispatcher. A network failure posts only the error message.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 预加载配置数据加载器
 */
public class PreloadConfigLoader {
    private static final String TAG = StringDecoder.a("");
    /**
     * Volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile PreloadConfigLoader instance;
    private String configUrl;

    private PreloadConfigLoader() {
        configUrl = ApiUrlBuilder.getBaseUrl() + StringDecoder.a("") + StringDecoder.a("");
    }

    public static PreloadConfigLoader getInstance() {
        if (instance == null) {
            synchronized (PreloadConfigLoader.class) {
                // Checked again under the lock, because two threads can both pass the outer null
                // check. Only the first one builds the instance.
                if (instance == null) {
                    instance = new PreloadConfigLoader();
                }
            }
        }
        return instance;
    }

    private static String buildDefaultKey() {
        return StringDecoder.a("");
    }

    /**
     * 加载预加载配置
     */
    public void loadPreloadConfig(Context context, RequestCallback<PreloadConfig> resultListener) {
        JsonRequestBase.builder(context)
                .url(configUrl)
                .method(Request.Method.GET)
                .success(response -> {
                    LogUtils.logi(null, StringDecoder.a("") + response.toString());

                    // The success callback is posted only after parsing and logging both finish.
                    PreloadConfig preloadConfig = PreloadConfig.parseJson(response);
                    LogUtils.logi(null, StringDecoder.a("") + preloadConfig);

                    CallbackDispatcher.postSuccess(resultListener, preloadConfig);

                }).fail(volleyError -> CallbackDispatcher.postFail(resultListener, volleyError.getMessage()))
                .build()
                .request();
    }


}
