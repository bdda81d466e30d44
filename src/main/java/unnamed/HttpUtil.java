/*
 * Wraps OkHttp for three uses: a blocking GET whose JSON body Gson maps to a class, a blocking
 * POST that returns the body text, and an asynchronous POST that reports through ResultCallback.
 * appendParams adds query strings to GET and blocking POST URLs. getJson and postAsync share the
 * client from HttpClientProvider, while postForString creates a new OkHttpClient on each call.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtil {
    public static final MediaType OCTET_TYPE = MediaType.parse("application/octet-stream");
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public interface ResultCallback {
        void onSuccess(String result);
        void onError(Throwable e);
    }

    /**
     * Runs on the calling thread, so on Android it must not be called from the main thread. It
     * throws on an empty URL or a non-2xx status, and returns null for a missing or empty body.
     */
    public static <T> T getJson(String url, Map<String, Object> params, Class<T> tClass) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("Url can not be null.");
        }
        if (params != null) {
            url = appendParams(params, url);
        }

        Log.d("gamesdk_HttpUtil", "get: " + url);

        OkHttpClient okHttpClient = HttpClientProvider.getInstance().getClient();
        Request request = new Request.Builder().url(url).get().header("Content-Type", "application/json").build();
        Response response = okHttpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            throw new RuntimeException("Request failed. Http code = " + response.code());
        }
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            String str = responseBody.string();
            Log.d("gamesdk_HttpUtil", "code:" + response.code() + "  url:" + url + "  responseBody: " + str);
            if (TextUtils.isEmpty(str)) {
                return null;
            }

            return new Gson().fromJson(str, tClass);
        }
        return null;
    }

    /**
     * okhttp同步请求数据
     * @param url   //拼接字符串的形式
     */
    public static String postForString(String url,Map<String,Object> paramsMap,String json) throws IOException {

        if (paramsMap  != null){
            url  = appendParams(paramsMap, url);
        }

        Log.d("gamesdk_HttpUtil", "post: url=" + url + " json=" + json);

        OkHttpClient client = new OkHttpClient();
        Request.Builder build = new Request.Builder();
        // With empty JSON no post body is set, and the OkHttp builder's default method GET is used
        // instead. The status code is not checked, so the text of an error response is returned as
        // well.
        if (!TextUtils.isEmpty(json)) {
            // json为post请求要放入的json数据
            RequestBody body = RequestBody.create(JSON_TYPE, json);
            build.post(body);
        }

        Response response = client.newCall(build.url(url).build()).execute();
        String result = response.body().string();

        return result;
    }

    /**
     * Values are appended through StringBuilder.append without URL encoding, in the map's
     * iteration order; for example, {a=1, b=x} on "/p" gives "/p?a=1&b=x". A null or empty map
     * returns the URL unchanged.
     */
    private static String appendParams(Map<String, Object> params, String url) {
        if (params != null && !params.isEmpty()) {
            if (TextUtils.isEmpty(url)) {
                return url;
            }

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            stringBuilder.append("?");
            Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Object value = entry.getValue();
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(value);
                if (iterator.hasNext()) {
                    stringBuilder.append("&");
                }
            }

            return stringBuilder.toString();
        } else {
            return url;
        }
    }

    public static void postAsync(String url, Headers header,RequestBody body, final ResultCallback callback){
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // OkHttp's post needs a non-null body, so callers must always supply one.
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (header != null){
            builder.headers(header);
        }
        Request request = builder.build();
        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, not the
        // Android main thread.
        HttpClientProvider.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is reported as an IOException carrying the HTTP message.
                if(!response.isSuccessful()){
                    if(callback != null) {
                        callback.onError(new IOException(response.message()));
                    }
                    Log.e("gamesdk_HttpUtil","failure " + response.message());
                    return;
                }
                if (callback != null){
                    ResponseBody body = response.body();
                    // If the response has no body, neither callback method runs.
                    if(body != null){
                        callback.onSuccess(body.string());
                    }
                }
            }
        });
    }


    public static void postAsync(String url,RequestBody body, final ResultCallback callback){
        postAsync(url,null,body,callback);
    }
}
