package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.obraren.sceneadsdk.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告配置接口：全局广告配置、产品广告位id映射、ecpm 配置与广告位配置
 */
public final class AdConfigApi extends BaseApiClient {

    private static final String TAG = "AdConfigApi";

    private static volatile AdConfigApi instance;

    private AdConfigApi(Context context) {
        super(context);
    }

    public static AdConfigApi getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigApi.class) {
                if (instance == null) {
                    instance = new AdConfigApi(context);
                }
            }
        }
        return instance;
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

    private static String message(VolleyError error) {
        return error == null ? null : error.getMessage();
    }

    /**
     * 请求全局广告配置
     */
    public void requestGlobalConfig(final RequestCallback<GlobalConfigBean> callback) {
        post(StringDecoder.decode(""), new JSONObject(), response -> {
            GlobalConfigBean bean;
            try {
                bean = JSON.parseObject(response.toString(), GlobalConfigBean.class);
            } catch (Exception e) {
                LogUtils.loge(TAG, e);
                callback.onFail(e.getMessage());
                return;
            }
            callback.onSuccess(bean);
        }, error -> callback.onFail(message(error)));
    }

    /**
     * 请求产品广告位id -> 广告位id 的映射
     */
    public void requestPosIdMapping(final RequestCallback<List<AdProdID2PosAdIDBean>> callback) {
        post(StringDecoder.decode(""), new JSONObject(), response -> {
            List<AdProdID2PosAdIDBean> list = null;
            JSONArray array = response.optJSONArray(StringDecoder.decode(""));
            if (array != null) {
                try {
                    list = JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class);
                } catch (Exception e) {
                    LogUtils.loge(TAG, e);
                    callback.onFail(e.getMessage());
                    return;
                }
            }
            callback.onSuccess(list == null ? new ArrayList<AdProdID2PosAdIDBean>() : list);
        }, error -> callback.onFail(message(error)));
    }

    /**
     * 请求 ecpm 配置
     */
    public void requestEcpmConfig(final RequestCallback<EcpmConfig> callback) {
        post(StringDecoder.decode(""), new JSONObject(), response -> {
            EcpmConfig config;
            try {
                config = JSON.parseObject(response.toString(), EcpmConfig.class);
            } catch (Exception e) {
                LogUtils.loge(TAG, e);
                callback.onFail(e.getMessage());
                return;
            }
            callback.onSuccess(config);
        }, error -> callback.onFail(message(error)));
    }

    /**
     * 请求广告位配置
     *
     * @param positionId 广告位id
     * @param sceneName  请求的场景
     */
    public void loadPositionConfig(String positionId, String sceneName, final PositionConfigCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), positionId);
            body.put(StringDecoder.decode(""), sceneName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(StringDecoder.decode(""), body, response -> {
            PositionConfigBean bean;
            try {
                bean = JSON.parseObject(response.toString(), PositionConfigBean.class);
            } catch (Exception e) {
                LogUtils.loge(TAG, e);
                callback.onFail(-1, e.getMessage());
                return;
            }
            callback.onSuccess(bean);
        }, error -> callback.onFail(error != null && error.networkResponse != null
                ? error.networkResponse.statusCode : -1, message(error)));
    }
}
