/*
 * Singleton bound to the SDK's application context that sends JSON requests to URLs made of
 * ApiUrlBuilder's base URL plus two decoded path segments. Each reply is turned back into text and
 * parsed with fastjson into a BaoQuGameResponse. A parsed reply is stored in the shared volatile
 * response field before CallbackDispatcher posts success; a null parse or a network error posts
 * failure instead. Every request method writes that one field, so getCachedResponse returns
 * whichever reply arrived last. Separate methods keep a flag, a timestamp and a string in
 * SharedPreferences under decoded names.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoQuGameManager {
    
    /**
     * Read once from SceneAdSdk.getApplication() in the constructor and used for both network
     * requests and SharedPreferences.
     */
    private Context context;
    
    /**
     * Volatile so a value set on one thread is seen by readers on others; reads 0 until setScale
     * is called.
     */
    private volatile float scale;
    
    /**
     * Last reply that parsed successfully from any request method; stays null until one succeeds
     * and is never cleared.
     */
    private volatile BaoQuGameResponse response;
    
    /**
     * The application context is captured here, so SceneAdSdk must already hold it when
     * getInstance is first called.
     */
    private BaoQuGameManager() {
        context = SceneAdSdk.getApplication();
    }
    
    /**
     * Volatile is what makes the double-checked locking below work: without it another thread
     * could see a reference to a half-built instance.
     */
    private static volatile BaoQuGameManager instance;
    
    public static BaoQuGameManager getInstance() {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (BaoQuGameManager.class) {
                if (instance == null) {
                    instance = new BaoQuGameManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * The callback gets handleResponse's outcome on success, or the request error's message on
     * failure.
     */
    public void requestGameList(final RequestCallback<BaoQuGameResponse> callback) {
        String url = ApiUrlBuilder.getBaseUrl() + StringDecoder.decode("")
                + StringDecoder.decode("");
        
        JsonRequestBase.builder(context)
                .url(url)
                .method(1)
                .success(response -> handleResponse(callback, response))
                .fail(error -> CallbackDispatcher.postFail(callback, error.getMessage()))
                .build()
                .request();
    }
    
    /**
     * A null parse posts failure and leaves the previously cached response in place, so a bad
     * reply never erases a good one.
     */
    private void handleResponse(RequestCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse gameResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        
        if (gameResponse == null) {
            CallbackDispatcher.postFail(callback, "");
        } else {
            this.response = gameResponse;
            CallbackDispatcher.postSuccess(callback, gameResponse);
        }
    }
    
    /**
     * Same parse, cache and post steps as handleResponse, used for the status request.
     */
    private void handleStatusResponse(RequestCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse infoFlowResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (infoFlowResponse == null) {
            CallbackDispatcher.postFail(callback, "");
        } else {
            this.response = infoFlowResponse;
            CallbackDispatcher.postSuccess(callback, infoFlowResponse);
        }
    }
    
    /**
     * Same parse, cache and post steps as handleResponse, used for the detail request.
     */
    private void handleDetailResponse(RequestCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse infoFlowResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (infoFlowResponse == null) {
            CallbackDispatcher.postFail(callback, "");
        } else {
            this.response = infoFlowResponse;
            CallbackDispatcher.postSuccess(callback, infoFlowResponse);
        }
    }
    
    
    public void setFlagEnabled() {
        // Mode 0 is Context.MODE_PRIVATE; apply() updates memory at once and writes to disk in the
        // background.
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), 0);
        sp.edit().putBoolean(StringDecoder.decode(""), true).apply();
    }
    
    public boolean isFlagEnabled() {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), 0);
        // Returns false until setFlagEnabled has run on this install.
        return sp.getBoolean(StringDecoder.decode(""), false);
    }
    
    public void recordLastUpdateTime() {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), 0);
        // Stores wall-clock milliseconds, so a change to the device clock shifts later
        // elapsed-time comparisons.
        sp.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();
    }
    
    public long getLastUpdateTime() {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), 0);
        // Returns 0 when nothing was recorded, so a caller measuring elapsed time sees a very
        // large gap on first use.
        return sp.getLong(StringDecoder.decode(""), 0);
    }
    
    public void saveValue(String itemId) {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        sp.edit().putString(StringDecoder.decode(""), itemId).apply();
    }
    
    public String getSavedValue() {
        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // Returns null when saveValue has never been called.
        return sp.getString(StringDecoder.decode(""), null);
    }
    
    /**
     * With a cached response the callback can succeed twice, first with the cached reply and then
     * with the fresh one, and must tolerate that; without a cache only the remote result arrives.
     * A null callback skips the cached delivery but is still passed to the remote request.
     */
    public void requestGameListCached(final RequestCallback<BaoQuGameResponse> callback) {
        // Deliver the cached response first, then refresh from the server
        if (this.response != null && callback != null) {
            CallbackDispatcher.postSuccess(callback, response);
        }
        
        requestGameListRemote(callback);
    }
    
    /**
     * Replies go through handleRefreshResponse, which also replaces the cache used by
     * requestGameListCached.
     */
    public void requestGameListRemote(final RequestCallback<BaoQuGameResponse> callback) {
        String url = ApiUrlBuilder.getBaseUrl() + StringDecoder.decode("")
                + StringDecoder.decode("");
        
        JsonRequestBase.builder(context)
                .url(url)
                .method(1)
                .success(response -> handleRefreshResponse(callback, response))
                .fail(error -> CallbackDispatcher.postFail(callback, error.getMessage()))
                .build()
                .request();
    }
    
    
    /**
     * On success the fresh reply replaces the cache before being posted; a null parse keeps the
     * old cache.
     */
    private void handleRefreshResponse(RequestCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse gameResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        
        if (gameResponse == null) {
            CallbackDispatcher.postFail(callback, "");
        } else {
            this.response = gameResponse;
            CallbackDispatcher.postSuccess(callback, gameResponse);
        }
    }
    
    /**
     * Replies go through handleStatusResponse.
     */
    public void requestGameStatus(final RequestCallback<BaoQuGameResponse> callback) {
        String url = ApiUrlBuilder.getBaseUrl() + StringDecoder.decode("")
                + StringDecoder.decode("");
        JsonRequestBase.builder(context)
                .url(url)
                .method(1)
                .success(response -> handleStatusResponse(callback, response))
                .fail(error -> CallbackDispatcher.postFail(callback, error.getMessage()))
                .build()
                .request();
    }
    
    /**
     * Replies go through handleDetailResponse.
     */
    public void requestGameDetail(final RequestCallback<BaoQuGameResponse> callback) {
        String url = ApiUrlBuilder.getBaseUrl() + StringDecoder.decode("")
                + StringDecoder.decode("");
        JsonRequestBase.builder(context)
                .url(url)
                .method(1)
                .success(response -> handleDetailResponse(callback, response))
                .fail(error -> CallbackDispatcher.postFail(callback, error.getMessage()))
                .build()
                .request();
    }
    
    /**
     * May be null, and may hold a reply from any request kind, not only the game list.
     */
    public BaoQuGameResponse getCachedResponse() {
        return response;
    }
    
    
    public void setScale(float scale) {
        this.scale = scale;
    }
    
    public float getScale() {
        return scale;
    }
    
    /**
     * gameId and itemId are sent in a JSON body under decoded keys; the reply replaces the shared
     * cache like every other request.
     */
    public void requestGameWithParams(String gameId, String itemId, final RequestCallback<BaoQuGameResponse> callback) {
        String url = ApiUrlBuilder.getBaseUrl() + StringDecoder.decode("")
                + StringDecoder.decode("");
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), gameId);
            body.put(StringDecoder.decode(""), itemId);
        } catch (JSONException e) {
        }
        JsonRequestBase.builder(context)
                .json(body)
                .url(url)
                .method(1)
                .success(response -> handleUserResponse(callback, response))
                .fail(error -> CallbackDispatcher.postFail(callback, error.getMessage()))
                .build()
                .request();
    }
    
    
    /**
     * Same parse, cache and post steps as handleResponse, used for the parameterised request.
     */
    private void handleUserResponse(RequestCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse gameResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        
        if (gameResponse == null) {
            CallbackDispatcher.postFail(callback, "");
        } else {
            this.response = gameResponse;
            CallbackDispatcher.postSuccess(callback, gameResponse);
        }
    }
    
    /**
     * Replies go through handleListResponse.
     */
    public void requestGameSummary(final RequestCallback<BaoQuGameResponse> callback) {
        String url = ApiUrlBuilder.getBaseUrl() + StringDecoder.decode("")
                + StringDecoder.decode("");
        
        JsonRequestBase.builder(context)
                .url(url)
                .method(1)
                .success(response -> handleListResponse(callback, response))
                .fail(error -> CallbackDispatcher.postFail(callback, error.getMessage()))
                .build()
                .request();
    }
    
    
    /**
     * Same parse, cache and post steps as handleResponse, used for the summary request.
     */
    private void handleListResponse(RequestCallback<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse gamesResponse = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        
        if (gamesResponse == null) {
            CallbackDispatcher.postFail(callback, "");
        } else {
            this.response = gamesResponse;
            CallbackDispatcher.postSuccess(callback, gamesResponse);
        }
    }
}
