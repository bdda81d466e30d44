/*
 * Binds a user's profile through WxBindApi and reports a WxBindResult to the listener on every
 * path. A null user, or an earlier successful bind, returns code -1 right away with no network
 * call. Otherwise the icon url, nick name, open id and union id are sent. A reply whose code is 0
 * is marked successful and sets bound, and network errors become failure results. The lazily
 * created instance holds the bound flag in memory.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.wx.WxBindResult;
import com.obraren.sceneadsdk.base.wx.WxUserInfo;

import org.json.JSONObject;

public class WxBindManager {

    private static WxBindManager instance;

    private final WxBindApi api;

    private boolean bound;

    public static WxBindManager getInstance() {
        // Built on the first call with the context from BaseApplicationProxy; later calls return
        // the same instance.
        if (instance == null) {
            instance = new WxBindManager(BaseApplicationProxy.getContext());
        }
        return instance;
    }

    public WxBindManager(Context context) {
        api = new WxBindApi(context);
        bound = false;
    }

    public void bind(WxUserInfo wxUserInfo, final Response.Listener<WxBindResult> listener) {
        if (wxUserInfo == null) {
            if (listener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                wxBindResult.setSuccess(false);
                listener.onResponse(wxBindResult);
            }
            return;
        }

        // After one successful bind, every later call fails locally with -1, so each instance
        // binds at most once.
        if (bound) {
            if (listener != null) {
                WxBindResult wxBindResult = new WxBindResult();
                wxBindResult.setCode(-1);
                wxBindResult.setMsg(StringDecoder.decode(""));
                wxBindResult.setSuccess(false);
                listener.onResponse(wxBindResult);
            }
            return;
        }

        api.bindWx(wxUserInfo.getIconUrl(), wxUserInfo.getNickName(), wxUserInfo.getOpenId(), wxUserInfo.getUnionId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                handleBindResponse(listener, response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    WxBindResult wxBindResult = new WxBindResult();
                    wxBindResult.setSuccess(false);
                    // Uses the HTTP status when there is a network response. Example: status 500
                    // yields code 500, while a failure with no response leaves the code at 0,
                    // which the next check turns into -1.
                    if (error.networkResponse != null) {
                        wxBindResult.setCode(error.networkResponse.statusCode);
                    }
                    if (wxBindResult.getCode() == 0) {
                        wxBindResult.setCode(-1);
                    }
                    wxBindResult.setMsg(error.getMessage());
                    listener.onResponse(wxBindResult);
                }

                LogUtils.loge(null, StringDecoder.decode("") + error.getMessage());
            }
        });
    }

    private void handleBindResponse(Response.Listener<WxBindResult> listener, JSONObject response) {
        LogUtils.logi(null, StringDecoder.decode("") + response);

        // fastjson maps the reply's fields onto WxBindResult. A code other than 0 leaves success
        // as parsed and bound unchanged.
        WxBindResult wxBindResult = JSON.parseObject(response.toString(), WxBindResult.class);

        if(wxBindResult != null && wxBindResult.getCode() == 0){
            wxBindResult.setSuccess(true);
            bound = true;
        }

        // The listener also receives a null result if parsing produced none.
        if (listener != null) {
            listener.onResponse(wxBindResult);
        }
    }

    /**
     * Reflects only binds made through this instance in the current process.
     */
    public boolean isBound() {
        return bound;
    }
}
