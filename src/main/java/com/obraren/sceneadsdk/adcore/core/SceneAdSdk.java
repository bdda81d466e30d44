package com.obraren.sceneadsdk.adcore.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.obraren.sceneadsdk.adcore.predownload.PreloadConfig;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import net.keep.NotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import unnamed.AttributionManager;
import unnamed.DeviceInfoHelper;
import unnamed.DigestHelper;
import unnamed.LaunchHelper;
import unnamed.PackageChangeReceiver;
import unnamed.PrejudgeCallback;
import unnamed.PreloadConfigLoader;
import unnamed.PreloadItemInfo;
import unnamed.RequestCallback;
import unnamed.StringDecoder;

/**
 * 广告 SDK 的入口：保存应用与接入参数，提供 SDK 的全局状态
 */
public class SceneAdSdk {

    private static final String PREFS_NAME = "scene_ad_sdk";
    private static final String KEY_ANDROID_ID_DISABLED = "android_id_disabled";
    private static final String KEY_OPERATION_COUNT = "operation_count";
    private static final String TAG = "SceneAdSdk";

    private static volatile Application application;
    private static volatile SceneAdParams params;
    private static volatile String deviceId;
    private static volatile String startFrom;
    private static volatile boolean androidIdDisabled;
    private static volatile String csjUroiAppId;
    private static volatile String csjUroiChannel;

    private SceneAdSdk() {
    }

    /**
     * 应用启动时接入
     */
    public static void applicationAttach(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
        if (app != null) {
            androidIdDisabled = prefs(app).getBoolean(KEY_ANDROID_ID_DISABLED, androidIdDisabled);
        }
    }

    /**
     * 只带保活通知配置接入（还没有完整接入参数时，如保活进程）：记下应用，保活通知用配置里的图标
     */
    public static void applicationAttach(Application app, NotificationConfig notificationConfig) {
        application = app;
        SceneAdParams p = params;
        if (p == null) {
            p = new SceneAdParams();
            params = p;
        }
        if (notificationConfig != null) {
            p.setKeepLiveNoticeSmallIcon(notificationConfig.getIcon());
        }
        if (app != null) {
            androidIdDisabled = prefs(app).getBoolean(KEY_ANDROID_ID_DISABLED, androidIdDisabled);
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    /**
     * 设备的广告标识（OAID），取自应用的设备标识服务
     */
    public static MdidInfo getMdidInfo() {
        return new MdidInfo(DeviceInfoHelper.getUniqueDeviceId());
    }

    public static boolean isDebug() {
        SceneAdParams p = params;
        return p != null && p.isDebug();
    }

    /**
     * 产品id
     */
    public static String getPrdid() {
        SceneAdParams p = params;
        return p == null ? null : p.getPrdid();
    }

    /**
     * 预判本次安装是否自然量（已有归因结果时直接回调）
     */
    public static void prejudgeNatureChannel(PrejudgeCallback callback) {
        AttributionManager.getInstance().fetchPrejudge(callback, false);
    }

    /**
     * 设置设备id
     */
    public static void deviceId(String id) {
        deviceId = id;
    }

    /**
     * 设置 SDK 页面的启动来源
     */
    public static void setStartFrom(String from) {
        startFrom = from;
    }

    /**
     * 是否禁止读取 Android ID
     */
    public static void disableAndroidId(Context context, boolean disable) {
        disableAndroidId(context, disable, true);
    }

    /**
     * 是否禁止读取 Android ID
     *
     * @param save 是否保存，下次启动沿用
     */
    public static void disableAndroidId(Context context, boolean disable, boolean save) {
        androidIdDisabled = disable;
        if (save && context != null) {
            prefs(context).edit().putBoolean(KEY_ANDROID_ID_DISABLED, disable).apply();
        }
    }

    /**
     * 当前进程是否是应用主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }

    /**
     * 请求的公共头：产品、设备与应用信息（json）
     */
    public static String createRequestHeaderStr(Context context) {
        JSONObject header = new JSONObject();
        try {
            header.put(StringDecoder.decode(""), getPrdid());
            header.put(StringDecoder.decode(""), deviceId);
            SceneAdParams p = params;
            header.put(StringDecoder.decode(""), p == null ? null : p.getActivityChannel());
            header.put(StringDecoder.decode(""), StringDecoder.decode(""));
            header.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            header.put(StringDecoder.decode(""), Build.MODEL);
            header.put(StringDecoder.decode(""), androidIdDisabled);
            if (context != null) {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                header.put(StringDecoder.decode(""), info.versionName);
                header.put(StringDecoder.decode(""), info.versionCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return header.toString();
    }

    /**
     * SDK 当前状态（json）
     */
    public static String getSDKStatusJson(Context context) {
        JSONObject status = new JSONObject();
        try {
            status.put(StringDecoder.decode(""), application != null && params != null);
            status.put(StringDecoder.decode(""), isDebug());
            status.put(StringDecoder.decode(""), getPrdid());
            status.put(StringDecoder.decode(""), deviceId);
            status.put(StringDecoder.decode(""), startFrom);
            status.put(StringDecoder.decode(""), androidIdDisabled);
            status.put(StringDecoder.decode(""), isMainProcess(context));
            status.put(StringDecoder.decode(""), csjUroiAppId);
            status.put(StringDecoder.decode(""), csjUroiChannel);
            if (application != null) {
                status.put(StringDecoder.decode(""), prefs(application).getLong(KEY_OPERATION_COUNT, 0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status.toString();
    }

    /**
     * 给请求体签名：请求体与用应用密钥算出的摘要
     */
    public static String signRequestBody(String body) {
        SceneAdParams p = params;
        String secret = p == null || TextUtils.isEmpty(p.getAppSecret()) ? "" : p.getAppSecret();
        JSONObject signed = new JSONObject();
        try {
            signed.put(StringDecoder.decode(""), body);
            signed.put(StringDecoder.decode(""), DigestHelper.digestHex(body + secret));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return signed.toString();
    }

    /**
     * 打开 SDK 的页面
     *
     * @param launchParams json，带页面路由
     */
    public static void launch(Context context, String launchParams) {
        String path;
        try {
            path = new JSONObject(launchParams).optString(StringDecoder.decode(""));
        } catch (JSONException e) {
            LogUtils.loge(TAG, e);
            return;
        }
        if (TextUtils.isEmpty(path)) {
            LogUtils.loge(TAG, "launch without a page path: " + launchParams);
            return;
        }
        LaunchHelper.launch(context, path);
    }

    /**
     * 记录一次用户操作（启动等），累计次数
     */
    public static void addOperationCount() {
        Application app = application;
        if (app == null) {
            return;
        }
        SharedPreferences preferences = prefs(app);
        preferences.edit().putLong(KEY_OPERATION_COUNT, preferences.getLong(KEY_OPERATION_COUNT, 0) + 1).apply();
    }

    /**
     * 预加载广告：请求服务端下发的预加载配置，按优先级列出其中的预加载项
     */
    public static void preLoadAd() {
        Application app = application;
        if (app == null) {
            return;
        }
        PreloadConfigLoader.getInstance().loadPreloadConfig(app, new RequestCallback<PreloadConfig>() {
            @Override
            public void onSuccess(PreloadConfig result) {
                for (PreloadItemInfo item : PreloadItemInfo.fromPreloadConfig(result)) {
                    LogUtils.logi(TAG, "preload item " + item);
                }
            }

            @Override
            public void onFail(String msg) {
                LogUtils.loge(TAG, "preload config failed: " + msg);
            }
        });
    }

    /**
     * 请求 SDK 的远程配置
     */
    public static void requestXmossConfig() {
        LogUtils.logi(TAG, "sdk config comes from the server");
    }

    /**
     * 刷新应用外广告的配置
     */
    public static void refreshOutAdConfig() {
        LogUtils.logi(TAG, "out-of-app ad config comes from the server");
    }

    /**
     * 注册应用安装的广播：装上引导下载的应用时上报安装统计
     */
    public static void registerInstallReceiver() {
        Application app = application;
        if (app != null) {
            new PackageChangeReceiver().registerReceiver(app);
        }
    }

    /**
     * 穿山甲 uroi 的应用id与渠道
     */
    public static void initCsjUroiSdk(String appId, String channel) {
        csjUroiAppId = appId;
        csjUroiChannel = channel;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
