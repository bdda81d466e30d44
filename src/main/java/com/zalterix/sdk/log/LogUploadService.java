package com.zalterix.sdk.log;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.HttpClientProvider;

/**
 * 日志上传：把一条日志（json）POST 到日志服务；地址不是 http(s) 时不上传
 */
public final class LogUploadService {

    private static final String TAG = "LogUploadService";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private LogUploadService() {
    }

    public static void addLogEntity(Context context, String url, String source, String json) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://")) || json == null) {
            Log.w(TAG, "log server not set, log dropped");
            return;
        }
        Request request = new Request.Builder()
                .url(url)
                .header("Source", source == null ? "" : source)
                .post(RequestBody.create(JSON, json))
                .build();
        HttpClientProvider.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "upload failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
