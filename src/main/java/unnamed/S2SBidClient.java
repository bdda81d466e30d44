package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * 广点通服务端竞价（S2S bidding）：向竞价服务请求广告位的出价。
 * 竞价服务地址是隐藏字符串，取不到时请求失败，走 onFail。
 */
public class S2SBidClient {

    private static final String BID_URL = StringDecoder.decode("");

    private static volatile S2SBidClient instance;

    private final RequestQueue requestQueue;
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> StringDecoder.decode("")).create();

    private S2SBidClient() {
        requestQueue = Volley.newRequestQueue(SceneAdSdk.getApplication());
    }

    public static S2SBidClient getInstance() {
        if (instance == null) {
            synchronized (S2SBidClient.class) {
                if (instance == null) {
                    instance = new S2SBidClient();
                }
            }
        }
        return instance;
    }

    /**
     * 请求一次出价
     *
     * @param appId    广点通应用id
     * @param posId    广点通广告位id
     * @param buyerId  广点通 SDK 给出的 buyer id
     * @param callback 出价应答，或失败原因
     */
    public void requestBid(String appId, String posId, String buyerId, RequestCallback<BidResponse> callback) {
        JSONObject body;
        try {
            body = new JSONObject()
                    .put(StringDecoder.decode(""), UUID.randomUUID().toString())
                    .put(StringDecoder.decode(""), new JSONArray().put(new JSONObject().put(StringDecoder.decode(""), posId)))
                    .put(StringDecoder.decode(""), new JSONObject().put(StringDecoder.decode(""), appId))
                    .put(StringDecoder.decode(""), new JSONObject().put(StringDecoder.decode(""), buyerId));
        } catch (JSONException e) {
            callback.onFail(e.getMessage());
            return;
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, BID_URL, body,
                response -> {
                    BidResponse bidResponse;
                    try {
                        bidResponse = gson.fromJson(response.toString(), BidResponse.class);
                    } catch (RuntimeException e) {
                        callback.onFail(e.getMessage());
                        return;
                    }
                    if (bidResponse == null) {
                        callback.onFail("empty bid response");
                    } else {
                        callback.onSuccess(bidResponse);
                    }
                },
                error -> callback.onFail(String.valueOf(error.getMessage()))));
    }
}
