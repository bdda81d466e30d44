package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要立即上传的统计事件：事件名、属性与时间直接发到数据上报服务
 */
public final class UploadManager {

    private static final String TAG = "UploadManager";

    private static final UploadManager INSTANCE = new UploadManager();

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    /**
     * 上传一个事件
     */
    public void execUpload(Context context, final String eventName, JSONObject properties) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), eventName);
            body.put(StringDecoder.decode(""), properties == null ? new JSONObject() : properties);
            body.put(StringDecoder.decode(""), System.currentTimeMillis());
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
            return;
        }
        String url = ApiUrlBuilder.buildUrl(ApiUrlBuilder.getXmsensorsHost(), StringDecoder.decode(""),
                StringDecoder.decode(""));
        EncodedJsonRequester requester = (EncodedJsonRequester) EncodedJsonRequester.newBuilder(context)
                .url(url)
                .json(body)
                .success(response -> LogUtils.logd(TAG, eventName + " uploaded"))
                .fail(error -> LogUtils.loge(TAG, eventName + " " + error.getMessage()))
                .method(Request.Method.POST)
                .build();
        requester.request();
    }
}
