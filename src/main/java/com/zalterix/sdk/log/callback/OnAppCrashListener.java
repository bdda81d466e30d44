package com.zalterix.sdk.log.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.ReportWriter;

public class OnAppCrashListener implements AppCrashListener {

    /**
     * app 发生异常时回调
     *
     * @param context
     * @param errorContentWriter
     */
    @Override
    public void onCrash(@NonNull Context context, @NonNull ReportWriter errorContentWriter) {

    }

    /**
     * app 发生异常的时间
     *
     * @return time in MilliSecond
     */
    @Override
    public int onCrashInTimeMillisecond() {
        return 15000;
    }

    /**
     * 是否 监听 app crash
     *
     * @return
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
