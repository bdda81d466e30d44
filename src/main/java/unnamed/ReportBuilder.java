package unnamed;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏时长上报：游戏、play key 与时长（秒）POST 到地址；地址不是 http(s) 时不上报
 */
public class ReportBuilder {

    private static final String TAG = "gamesdk_playstat";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String url;
    private String gameId;
    private String playKey;
    private int duration;

    public ReportBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ReportBuilder setGameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public ReportBuilder setPlayKey(String playKey) {
        this.playKey = playKey;
        return this;
    }

    public ReportBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void report() {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            Log.i(TAG, "no report url, " + duration + "s of " + playKey + " not reported");
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), gameId);
            body.put(StringDecoder.decode(""), playKey);
            body.put(StringDecoder.decode(""), duration);
        } catch (JSONException e) {
            return;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        HttpClientProvider.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "report failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
