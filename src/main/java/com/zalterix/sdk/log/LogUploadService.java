package com.zalterix.sdk.log;

import android.content.Context;
import android.util.Log;

import com.zalterix.sdk.http.Interface.TextHttpResponseHandler;
import com.zalterix.sdk.http.model.HttpInfo;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.HttpClientProvider;

/**
 * 日志上传：把一条日志（json）带上请求头 POST 到日志服务，结果交给回调；地址不是 http(s) 时不上传
 */
public final class LogUploadService {

    private static final String TAG = "LogUploadService";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private LogUploadService() {
    }

    public static void addLogEntity(Context context, String url, Map<String, String> headers, String json,
                                    final TextHttpResponseHandler handler) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://")) || json == null) {
            Log.w(TAG, "log server not set, log dropped");
            return;
        }
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue() == null ? "" : header.getValue());
            }
        }
        handler.onStart();
        HttpClientProvider.getInstance().getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "upload failed", e);
                handler.onFinish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        HttpInfo info = new HttpInfo();
                        info.url = url;
                        info.statusCode = response.code();
                        handler.onSuccess(response.code(), info, json, response.body().string());
                    }
                } finally {
                    response.close();
                    handler.onFinish();
                }
            }
        });
    }
}
