package com.obraren.sceneadsdk.base.utils.device;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import unnamed.DeviceIds;

/**
 * 设备信息：CPU 核数、网络状态、设备标识与 UA
 */
public final class Machine {

    private Machine() {
    }

    public static int getNumberOfCPUCores() {
        return Math.max(1, Runtime.getRuntime().availableProcessors());
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkOK(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * IMEI；没有权限或系统不给时为空串
     */
    public static String getIMEI(Context context) {
        return DeviceIds.getImei(context);
    }

    /**
     * Android ID；取不到时为空串
     */
    public static String getDeviceAndroidId(Context context) {
        return DeviceIds.getAndroidId(context);
    }

    /**
     * WebView 的默认 UA，SDK 还没有应用或取不到时为空串
     */
    public static String getUserAgentWeb() {
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return "";
        }
        try {
            return WebSettings.getDefaultUserAgent(application);
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * 系统 HTTP 的 UA（http.agent）
     */
    public static String getUserAgentHttp() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
