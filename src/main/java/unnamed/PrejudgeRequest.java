package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自然量预判与激活事件的接口
 */
public class PrejudgeRequest extends BaseApiClient {

    private static final String TAG = StringDecoder.decode("");

    public PrejudgeRequest(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode("");
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        EncodedJsonRequester requester = (EncodedJsonRequester) EncodedJsonRequester.newBuilder(mContext)
                .url(getUrl(path))
                .json(body)
                .success(listener)
                .fail(errorListener)
                .method(Request.Method.POST)
                .build();
        requester.request();
    }

    /**
     * 请求自然量预判
     */
    public void requestPrejudge(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(""), new JSONObject(), listener, errorListener);
    }

    /**
     * 上报触发预判的事件
     */
    public void reportEvent(int triggerType) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), triggerType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), body,
                response -> LogUtils.logd(TAG, StringDecoder.decode("") + response),
                error -> LogUtils.loge(TAG, StringDecoder.decode("") + error.getMessage()));
    }

    /**
     * 上报激活事件
     *
     * @param type              事件类型
     * @param customChannelCode 自定义渠道
     */
    public void sendActivateEvent(int type, String customChannelCode) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), type);
            body.put(StringDecoder.decode(""), customChannelCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), body,
                response -> LogUtils.logd(TAG, StringDecoder.decode("") + response),
                error -> LogUtils.loge(TAG, StringDecoder.decode("") + error.getMessage()));
    }
}
