package com.zalterix.sdk.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalterix.sdk.log.callback.OnAppCrashListener;

import org.acra.config.CoreConfiguration;
import org.acra.data.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;
import org.acra.sender.ReportSenderFactory;

import java.util.HashMap;
import java.util.Map;

import unnamed.ReportWriter;

/**
 * ACRA 的崩溃报告发送：先交给 crash 监听器，再作为日志上传到日志服务（domain 未设置时不上传）
 */
public class CrashSenderFactory implements ReportSenderFactory {

    /** 崩溃日志的类型 */
    public static final int LOG_TYPE_CRASH = 2;

    @NonNull
    @Override
    public ReportSender create(@NonNull Context context, @NonNull CoreConfiguration config) {
        return new CrashSender();
    }

    static class CrashSender implements ReportSender {

        @Override
        public void send(@NonNull Context context, @NonNull CrashReportData errorContent) throws ReportSenderException {
            LogUtils logUtils = LogUtilsBase.getInstance();
            OnAppCrashListener listener = logUtils.getOnAppCrashListener();
            if (listener != null && listener.isEnabled()) {
                listener.onCrash(context, new ReportWriter(errorContent));
            }
            String domain = logUtils.domain;
            if (TextUtils.isEmpty(domain)) {
                return;
            }
            // 崩溃时保存的用户信息（可能在另一个进程里发送）
            SharedPreferences preferences = context.getSharedPreferences("sdk_on_crash", Context.MODE_PRIVATE);
            LogEntity entity = new LogEntity();
            entity.source = preferences.getString("source", null);
            entity.orgid = preferences.getString("orgid", null);
            entity.orgname = preferences.getString("orgname", null);
            entity.userid = preferences.getString("userid", null);
            entity.username = preferences.getString("username", null);
            entity.usercnname = preferences.getString("usercnname", null);
            entity.clientip = preferences.getString("clientip", null);
            entity.useragent = preferences.getString("useragent", null);
            try {
                entity.content = errorContent.toJSON();
            } catch (Exception e) {
                throw new ReportSenderException("crash report to json", e);
            }
            String url = domain + "logapi/v1/log?type=" + LOG_TYPE_CRASH;
            Map<String, String> urlParams = new HashMap<>();
            urlParams.put("Source", "" + entity.source);
            LogUtilsBase.uplogServer(context, url, LOG_TYPE_CRASH, urlParams, entity, null);
        }
    }
}
