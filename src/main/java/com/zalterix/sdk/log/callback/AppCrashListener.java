package com.zalterix.sdk.log.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import unnamed.ReportWriter;

/**
 * 标记实现该接口的类是发生崩溃时处理崩溃事件的监听器
 *
 */
public interface AppCrashListener {
    /**
     * app 发生异常时回调
     * @param context
     * @param errorContentWriter
     */
    void onCrash(@NonNull Context context, @NonNull ReportWriter errorContentWriter);

    /**
     * app 发生异常的时间
     * @return time in MilliSecond
     */
    int onCrashInTimeMillisecond();

    /**
     * 是否 监听 app crash
     * @return
     */
    boolean isEnabled();
}
