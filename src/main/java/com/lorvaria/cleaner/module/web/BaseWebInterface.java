/*
 * Bridges a DSBridge WebView page to native features of a cleaner app: the page calls the
 * @JavascriptInterface methods, mostly with a JSONObject of arguments, and gets answers as a
 * return value, through a JsCallback, or later as a URL loaded into the WebView that wraps a JSON
 * status object. UI work goes through MainThreadExecutor, and each runnable reads the WebView or
 * WebHost from a weak reference when it runs, so a page that has gone away makes the request a
 * no-op. Ads keep per-placement AdWorker and loaded-flag maps, and a placement is shown by showAd
 * or showAdView only after loadAdSdk or loadAdView has reported it loaded. destroy() raises the
 * destroyed flag, drops the context and WebView reference and destroys the cached workers, and
 * several posted runnables check that flag before touching views.
 */
package com.lorvaria.cleaner.module.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.test.rommatch.entity.AutoPermission;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.JunkRoot;
import unnamed.SizeFormatter;
import unnamed.DownloadHelper;
import unnamed.UserInfoCallback;
import unnamed.ThirdPartyAuthCallback;
import unnamed.ToastHelper;
import unnamed.PermissionHelper;
import unnamed.WeChatUserInfo;
import unnamed.DebugFlags;
import unnamed.StringDecoder;
import unnamed.AuthCallback;
import unnamed.ReportPayloadBuilder;
import unnamed.NotificationHelper;
import unnamed.FeaturePageLauncher;
import unnamed.MainThreadExecutor;
import unnamed.DeviceIds;
import unnamed.AppContextHolder;
import unnamed.NotificationUtils;
import unnamed.AppGlobals;
import unnamed.ImageUtils;
import unnamed.JsCallback;
import unnamed.WebHost;
import unnamed.CompressUtils;
import unnamed.PermissionListProvider;
import unnamed.RouteNavigator;
import unnamed.AppIdProvider;
import unnamed.DisplayUtils;

import wendu.dsbridge.DWebView;

/**
 * Holds only weak references to the WebView and its host, so the bridge does not keep a torn-down
 * page alive, but it keeps a strong Context until destroy() clears it. Both ad loaders cast that
 * context to Activity when they create an AdWorker, so the bridge must be built with an Activity
 * context for ads to load. Most methods run on the JavaScript bridge thread and hand view work to
 * the UI thread themselves.
 */
public class BaseWebInterface {
    /**
     * WebView可能会被销毁，这里进行弱引用
     */
    public WeakReference<DWebView> webViewRef;
    /**
     * Read through getHost(), which yields null once the host is collected, so every host call
     * below checks for null first.
     */
    public WeakReference<WebHost> hostRef;
    /**
     * Strong reference that destroy() sets to null; methods that use it after that point check for
     * null, or return early, before touching system services.
     */
    public Context context;
    /**
     * The one network listener this bridge has registered; registerNetworkStatusChangedListener
     * replaces it and unregisterNetworkStatusChangedListener removes it.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkListener;
    /**
     * Set as the first step of destroy(); runnables posted by showAd, updateCoveredTitleBar,
     * hideAdView and showAdView test it so work queued before teardown does nothing once it runs.
     */
    public boolean destroyed = false;
    /**
     * One AdWorker per placement id, created on the first loadAdSdk for that id and reused
     * afterwards with a fresh listener; destroy() destroys each worker and sets the map to null.
     */
    public HashMap<String, AdWorker> adWorkers = new HashMap<String, AdWorker>();
    /**
     * Per placement, loadAdSdk writes false before loading and the listener's onAdLoaded writes
     * true; showAd shows a worker only when its entry is true, so loading must finish before
     * showing.
     */
    public HashMap<String, Boolean> adLoadedStates = new HashMap<String, Boolean>();
    /**
     * Created by showAd and read by the listener installed in loadAdSdk, which forwards onAdShowed
     * and dismisses on onAdClosed; since there is one field, the most recent showAd owns the tip.
     */
    private AdTipView tipView;

    public BaseWebInterface(Context ctx, DWebView webView, WebHost host) {
        this.context = ctx;
        this.webViewRef = new WeakReference<>(webView);
        this.hostRef = new WeakReference<>(host);
    }

    /**
     * Maps the current network type to a decoded label, used by getNetworkState and the network
     * listener; any NetworkType without a case here falls through and yields an empty string, the
     * same value getNetworkState sends when offline.
     */
    private String describeNetworkType() {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        String res = "";
        switch (type) {
            case NETWORK_2G:
                res = StringDecoder.decode("");
                break;
            case NETWORK_3G:
                res = StringDecoder.decode("");
                break;
            case NETWORK_4G:
                res = StringDecoder.decode("");
                break;
            case NETWORK_ETHERNET:
                res = StringDecoder.decode("");
                break;
            case NETWORK_UNKNOWN:
                res = StringDecoder.decode("");
                break;
            case NETWORK_WIFI:
                res = StringDecoder.decode("");
                break;

        }
        return res;
    }

    /**
     * Guards the banner layout listener so the container size is reported to the page once per
     * show cycle; hideAdView sets it back to false so the next layout reports again.
     */
    private boolean bannerLoaded = false;
    /**
     * Captured from the banner container on the first loadAdView and reused on later calls; only
     * its width is updated per call, while its height is set to WRAP_CONTENT once.
     */
    private ViewGroup.LayoutParams bannerLayoutParams;
    /**
     * The layout listener currently attached to the banner container; loadAdView removes it before
     * attaching a new one so only one listener reports.
     */
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Banner counterparts of adWorkers and adLoadedStates, filled by loadAdView and read by
     * showAdView; destroy() destroys the workers and sets both maps to null.
     */
    private HashMap<String, AdWorker> bannerWorkers = new HashMap<>();
    private HashMap<String, Boolean> bannerLoadedStates = new HashMap<>();
    /**
     * True from the end of loadAdView until the banner listener clears it on loaded, failed,
     * showed or show-failed; while true, further loadAdView calls return immediately, so one
     * banner request is in flight at a time.
     */
    private boolean bannerRequested = false;

    /**
     * Runs on a work thread, started by getAppLogo, because reading and encoding the icon can take
     * time; the reply goes through sendResult, which posts the callback back to the UI thread.
     * Base64.DEFAULT inserts line breaks into long output, so the page receives a wrapped Base64
     * string inside the envelope's data field.
     */
    private void sendAppLogo(String packageName, JsCallback callback) {
        byte[] iconBytes = ImageUtils.getAppIconBytes(getActivity(), packageName);
        sendResult(callback, true, Base64.encodeToString(iconBytes, Base64.DEFAULT), "");
    }

    /**
     * Writes a bitmap to the image directory under a name built from the current time; savePicture
     * passes the image URL with showNotification true, while saveBase64Picture passes an empty url
     * and false.
     */
    private void saveBitmapToFile(final Bitmap bitmap, String url, boolean showNotification) {
        if (context == null) {
            return;
        }
        // The millisecond timestamp is both the file name and the id handed to SizeFormatter, so
        // two saves within the same millisecond get the same name.
        String id = System.currentTimeMillis() + "";
        String tempFileName = JunkRoot.IMAGE_DIR + File.separator + id;
        Bitmap.CompressFormat format;
        // The extension and compression format are chosen together from the URL's ending: one
        // suffix picks PNG, anything else appends the other extension and uses JPEG.
        if (url.endsWith(StringDecoder.decode(""))) {
            tempFileName += StringDecoder.decode("");
            format = Bitmap.CompressFormat.PNG;
        } else {
            tempFileName += StringDecoder.decode("");
            format = Bitmap.CompressFormat.JPEG;
        }
        SizeFormatter.saveBitmap(context, bitmap, showNotification, tempFileName, id, format);
    }

    /**
     * 是否开启调试模式
     */
    @JavascriptInterface
    public boolean idDebugMode(JSONObject params) {
        return DebugFlags.isDebug();
    }

    /**
     * 完成任务
     */
    @JavascriptInterface
    public void finishTask(JSONObject params) {
        // Persists the page's flag into the stored phone-speed task so a later hasFinishTask sees
        // it; the flag defaults to true when the key is absent. A missing task or task value
        // writes nothing, and any exception, including a null params, is printed and swallowed.
        try {
            HomeDataBean.PhoneSpeedTask task = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            if (task == null) {
                return;
            }
            HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = task.getPhoneSpeedTaskValue();
            if (phoneSpeedTaskValue == null) {
                return;
            }
            boolean showEd = params.optBoolean(StringDecoder.decode(""), true);
            phoneSpeedTaskValue.setShowEd(showEd);
            CommonSettingConfig.getInstance().setPhoneSpeedTask(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询任务是否已完成
     */
    @JavascriptInterface
    public void hasFinishTask(JSONObject params, JsCallback callback) {
        // The reply starts with false under its first key; when a task exists, its id and title
        // are added as a nested object, and only while the task value is not yet marked shown is
        // the negated harvest flag added. Example: showEd false and isHarvest false adds true. A
        // JSONException skips the callback entirely.
        JSONObject jo = new JSONObject();
        try {
            HomeDataBean.PhoneSpeedTask task = CommonSettingConfig.getInstance().getPhoneSpeedTask();
            jo.put(StringDecoder.decode(""), false);
            if (task != null) {
                JSONObject taskJson = new JSONObject();
                taskJson.put(StringDecoder.decode(""), task.getId());
                taskJson.put(StringDecoder.decode(""), task.getTitle());
                jo.put(StringDecoder.decode(""), taskJson);
                HomeDataBean.PhoneSpeedTask.PhoneSpeedTaskValue phoneSpeedTaskValue = task.getPhoneSpeedTaskValue();
                if (phoneSpeedTaskValue != null && !phoneSpeedTaskValue.isShowEd()) {
                    jo.put(StringDecoder.decode(""), !phoneSpeedTaskValue.isHarvest());
                }
            }
            callback.onResult(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示广告
     */
    @JavascriptInterface
    public void showAd(JSONObject params) throws JSONException {
        // Shows a placement previously loaded by loadAdSdk; it never loads on its own, so a call
        // for an unloaded or unknown pid does nothing and the page hears nothing back.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        final String pid = params.optString(StringDecoder.decode(""));
        // When all ads are hidden, the page is told status 9 for this pid through the WebView URL
        // channel and no ad is shown; the first put is outside the try, so its JSONException
        // leaves the method.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            JSONObject ja = new JSONObject();
            ja.put(StringDecoder.decode(""), pid);
            try {
                ja.put(StringDecoder.decode(""), 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DWebView wv = getWebView();
            if (wv != null) {
                String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                wv.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(wv, url);
            }
            return;
        }
        final AdWorker worker = adWorkers.get(pid);
        final Boolean ldSt = adLoadedStates.get(pid);
        // Requires a cached worker whose loaded flag is true, which onAdLoaded in loadAdSdk's
        // listener sets; the flag stays true after showing until the next loadAdSdk for that pid
        // resets it.
        if (adLoadedStates != null && ldSt != null && worker != null && ldSt) {
            MainThreadExecutor.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    // The tip is cleared on each show and rebuilt only when the page passes
                    // non-empty tip text, so onAdShowed and onAdClosed in the listener act on this
                    // show's tip or on none.
                    tipView = null;
                    if (!TextUtils.isEmpty(params.optString(StringDecoder.decode("")))) {
                        tipView = new AdTipView(activity);
                        tipView.showTip(pid, params.optString(StringDecoder.decode("")), params.optString(StringDecoder.decode("")));
                    }
                    worker.show(activity);
                }
            }, false);
        }

    }

    /**
     * 关闭广告弹窗
     */
    @JavascriptInterface
    public void closeAdDialog(JSONObject params) {
    }

    /**
     * 关闭本页面
     */
    @JavascriptInterface
    public void close(JSONObject params) throws JSONException {
        // Closes the hosting page right away on the bridge thread; if the host is already gone
        // nothing happens.
        WebHost host = getHost();
        if (host != null) {
            host.close();
        }
    }

    /**
     * 是否启用页面刷新功能
     */
    @JavascriptInterface
    public void enablePullToRefresh(final JSONObject params) throws JSONException {
        // Pattern shared by the enable methods below: the flag is read on the bridge thread,
        // defaulting to false when the key is absent, and applied on the UI thread, where the host
        // is fetched again because the weak reference may have cleared meanwhile.
        if (params == null) {
            return;
        }
        final boolean enable = params.optBoolean(StringDecoder.decode(""), false);
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.enablePullToRefresh(enable);
            }
        }, false);
    }

    /**
     * 是否启用返回键处理
     */
    @JavascriptInterface
    public void enableOnBackpressed(final JSONObject params) throws JSONException {
        // Same pattern as enablePullToRefresh; a missing key turns back-press handling off.
        if (params == null) {
            return;
        }
        final boolean enable = params.optBoolean(StringDecoder.decode(""), false);
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.enableOnBackPressed(enable);
            }
        }, false);
    }

    /**
     * 是否在登录成功后刷新
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(final JSONObject params) throws JSONException {
        // Same pattern; a missing key turns off reloading after login.
        if (params == null) {
            return;
        }
        final boolean enable = params.optBoolean(StringDecoder.decode(""), false);
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.enableReloadWhenLogin(enable);
            }
        }, false);
    }

    /**
     * 是否启用onResume/onPause处理
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(final JSONObject params) throws JSONException {
        // Same pattern; a missing key turns off forwarding of resume and pause to the page.
        if (params == null) {
            return;
        }
        final boolean enable = params.optBoolean(StringDecoder.decode(""), false);
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.enableOnResumeOnPause(enable);
            }
        }, false);
    }

    /**
     * 设置是否开启上传广告sdk的统计数据
     */
    @JavascriptInterface
    public void enableUploadAdSdkStatistic(final JSONObject params) throws JSONException {
        // Same pattern; a missing key turns off ad statistics upload on the host.
        if (params == null) {
            return;
        }
        final boolean enable = params.optBoolean(StringDecoder.decode(""), false);
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.enableUploadAdSdkStatistic(enable);
            }
        }, false);
    }

    /**
     * 获取通过getPhead得到的广告Header
     */
    @JavascriptInterface
    public String getPheadString(JSONObject requestData) throws JSONException {
        // Returns synchronously as the method's return value rather than through a callback, so
        // the page receives the device-info JSON as a string.
        JSONObject jo = ReportPayloadBuilder.buildDeviceInfo(context);
        return jo.toString();
    }

    /**
     * 获取通过SceneSDK得到的广告Header
     */
    @JavascriptInterface
    public String getSceneSDKPheadString(JSONObject requestData) throws JSONException {
        // Also returned synchronously; the header string is built by SceneAdSdk from this bridge's
        // context.
        String phead = SceneAdSdk.createRequestHeaderStr(context);
        return phead;
    }

    /**
     * 获取通过SceneSDK得到的广告状态Json
     */
    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject requestData) throws JSONException {
        String status = SceneAdSdk.getSDKStatusJson(context);
        return status;
    }

    /**
     * 通过路由跳转页面，可选择在跳转后关闭本页面
     */
    @JavascriptInterface
    public void launch(JSONObject params) throws JSONException {
        // Routes to the page named by the action URI; the data string is attached as an extra, and
        // the current page closes only after navigation arrives when the page asks for that.
        if (params == null) {
            return;
        }
        final String action = params.optString(StringDecoder.decode(""));
        // optBoolean yields false when the key is missing, so the current page stays open unless
        // the page explicitly asks to close it.
        final boolean close = params.optBoolean(StringDecoder.decode(""));
        String data = params.optString(StringDecoder.decode(""));
        // An empty or missing data value is replaced by a decoded default so the route always
        // receives a non-empty extra.
        if (TextUtils.isEmpty(data)) {
            data = StringDecoder.decode("");
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }

        try {
            // Uri.parse and route building sit inside the try, so a malformed action or a routing
            // exception is printed and the page gets no reply.
            Postcard postcard = RouteNavigator.getInstance().build(Uri.parse(action)).withString(StringDecoder.decode(""), data);
            if (close) {
                // With close requested, the host closes only in onArrival; if navigation fails to
                // arrive, the current page stays open.
                postcard.navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        WebHost host = getHost();
                        if (host != null) {
                            host.close();
                        }
                    }
                });
            } else {
                postcard.navigation();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示分享页面
     */
    @JavascriptInterface
    public void showSharePage(JSONObject params) {
        // The whole params JSON is appended as text to a decoded route prefix without URL
        // encoding; a null params throws before navigation starts.
        String url = StringDecoder.decode("") + params.toString();
        RouteNavigator.getInstance().build(Uri.parse(url)).navigation();
    }

    /**
     * 复制到剪切板
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }
        // An empty or missing text returns early, so the clipboard is never overwritten with an
        // empty string.
        final String text = params.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                // Uses the legacy text ClipboardManager fetched by a decoded service name, and
                // only on the UI thread.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                cmb.setText(text);
            }
        }, false);
    }

    /**
     * 获取剪切板的内容
     */
    @JavascriptInterface
    public void getClipboardText(final JSONObject params, final JsCallback callback) throws JSONException {
        // Reads the clipboard on the UI thread and answers through the callback. When the
        // clipboard holds no text, getText returns null, and org.json's put with a null value
        // removes the key, so the reply is then an empty object.
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                try {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                    JSONObject jo = new JSONObject();
                    jo.put(StringDecoder.decode(""), clipboard.getText());
                    callback.onResult(jo.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);


    }

    /**
     * 根据包名来判断应用是否已安装
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject params, JsCallback callback) throws JSONException {
        if (params == null) {
            return;
        }
        // A null params or an empty package name returns before the callback, so the page gets no
        // answer at all in those cases.
        final String pkg = params.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        boolean isInstall = AppGlobals.isAppInstalled(context, pkg);

        JSONObject jo = new JSONObject();
        // The installed state is sent as 1 or 0 rather than a boolean.
        jo.put(StringDecoder.decode(""), isInstall ? 1 : 0);
        callback.onResult(jo.toString());
    }


    /**
     * Reports whether notifications are enabled for this app as 1 or 0 under one decoded key.
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject data, JsCallback callback) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        int set = NotificationUtils.isEnabled(context) ? 1 : 0;
        jsonObject.put(StringDecoder.decode(""), set);
        callback.onResult(jsonObject.toString());
    }

    /**
     * Answers only while the host's activity is alive; otherwise the page receives nothing. The
     * boolean is put in an inner JSON that sendResult embeds as a string inside its envelope, so
     * the page has to parse twice.
     */
    @JavascriptInterface
    public void isOpenUsageState(JSONObject data, JsCallback callback) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        boolean granted = AppGlobals.isUsageStatsGranted(getActivity());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), granted);
            sendResult(callback, true, jsonObject.toString(), "");
        } catch (JSONException e) {
            e.printStackTrace();
            sendResult(callback, false, null, e.getMessage());
        }
    }

    /**
     * 跳转到使用情况访问权限设置页
     */
    @JavascriptInterface
    public void gotoUsageSettingPage(JSONObject data, JsCallback callback) {
        // The callback parameter is unused; the page learns the outcome only by asking
        // isOpenUsageState again later.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        AppGlobals.openUsageSetting(getActivity());
    }

    /**
     * 跳转到悬浮窗权限设置页
     */
    @JavascriptInterface
    public void gotoFloatWindowsSettingPage(JSONObject data, JsCallback callback) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        AppContextHolder.getInstance().openPermissionSetting(getActivity(), 0, 1);
    }

    /**
     * 获取app的logo
     */
    @JavascriptInterface
    public void getAppLogo(JSONObject data, JsCallback callback) {
        // Validates on the bridge thread, then encodes the icon on a work thread; a missing
        // package name answers at once with a failure envelope from sendResult.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        final String packageName = data.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            sendResult(callback, false, null, StringDecoder.decode(""));
            return;
        }
        MainThreadExecutor.runInWorkThread(() -> {
            sendAppLogo(packageName, callback);
        });
    }

    /**
     * 开启通知
     */
    @JavascriptInterface
    public void openNotification(JSONObject data) throws JSONException {
        NotificationUtils.openSettings(context);
    }

    /**
     * 显示一个Toast
     */
    @JavascriptInterface
    public void toast(JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }
        // Empty text returns early; the toast is shown on the UI thread with a short duration, and
        // only while the context has not been cleared by destroy().
        final String text = params.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                ToastHelper.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    /**
     * 重新加载当前页面
     */
    @JavascriptInterface
    public void reload(JSONObject params) throws JSONException {
        // Unlike the neighbouring methods, this one uses runInUiThread instead of postToUiThread;
        // as elsewhere, the host is looked up inside the runnable.
        MainThreadExecutor.runInUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.reload();
            }
        });
    }

    /**
     * 触发下拉刷新
     */
    @JavascriptInterface
    public void pullToRefresh(JSONObject params) throws JSONException {
        // The next four methods forward a single host call to the UI thread and do nothing when
        // the host has been collected.
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.pullToRefresh();
            }
        }, false);
    }

    /**
     * 显示加载中页面，如：显示Loading
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject params) throws JSONException {
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.showLoadingPage();
            }
        }, false);
    }

    /**
     * 隐藏加载中页面
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject params) throws JSONException {
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.hideLoadingPage();
            }
        }, false);
    }

    /**
     * 当下拉刷新完成时候，调用此方法结束刷新
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject params) throws JSONException {
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.onRefreshComplete();
            }
        }, false);
    }

    /**
     * 设置标题栏按钮
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject params) throws JSONException {
        // The whole params object is handed to the host as one JSON string; the host parses the
        // button list.
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                host.setActionButtons(params.toString());
            }
        }, false);
    }

    /**
     * 标题栏尝试向下移动并覆盖标题
     */
    @JavascriptInterface
    public void updateCoveredTitleBar(final JSONObject params, final JsCallback callback) throws JSONException {
        // Besides moving the title bar, replies with the status bar height and the action bar
        // height, both converted from pixels to dp so the page can lay itself out underneath them.
        if (params == null) {
            return;
        }
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                WebHost host = getHost();
                if (host != null) {
                    host.updateCoveredActionBar(params);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    // The status bar height comes from AppIdProvider and the action bar height
                    // from a dimension resource; both pass through pxToDp before being sent.
                    jsonObject.put(StringDecoder.decode(""), DisplayUtils.pxToDp(AppIdProvider.getStatusBarHeight(context)));
                    jsonObject.put(StringDecoder.decode(""),
                            DisplayUtils.pxToDp(context.getResources().getDimensionPixelSize(R.dimen.business_common_actionbar_height)));
                    callback.onResult(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);

    }

    /**
     * 更改提示条状态
     */
    @JavascriptInterface
    public void updateTipStatus(final JSONObject params) throws JSONException {
        if (params == null) {
            return;
        }
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                // optInt yields 0 when the key is missing, so a call without a status passes 0 to
                // the host.
                host.updateTipStatus(params.optInt(StringDecoder.decode("")));
            }
        }, false);

    }

    /**
     * 加载广告
     */
    @JavascriptInterface
    public void loadAdSdk(JSONObject params, final JsCallback handler) throws JSONException {
        if (params == null) {
            return;
        }
        // ja carries this pid and is shared by every callback of this request; each event puts its
        // status number into ja and sends it both through the handler and as a URL loaded into the
        // WebView.
        final String pid = params.optString(StringDecoder.decode(""));
        final JSONObject ja = new JSONObject();
        ja.put(StringDecoder.decode(""), pid);

        // With all ads hidden, status 1 is reported through both channels without loading
        // anything, so a page waiting for a load event continues.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            try {
                ja.put(StringDecoder.decode(""), 1);
                handler.onEvent(ja.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DWebView wv = getWebView();
            if (wv != null) {
                String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                wv.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(wv, url);
            }
            return;
        }

        AdWorker worker = adWorkers.get(pid);
        // Marking the pid not loaded before loading keeps showAd from showing a stale ad while
        // this request is pending.
        adLoadedStates.put(pid, false);
        SceneAdRequest sceneAdRequest = new SceneAdRequest(pid);
        // 每次请求都换上本次的监听，已缓存的广告也回调本次的 handler
        IAdListener listener = new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // Marks the placement loaded so showAd may show it, then reports status 1 to
                    // both the handler and the WebView.
                    if (adLoadedStates != null) {
                        adLoadedStates.put(pid, true);
                    }
                    try {
                        ja.put(StringDecoder.decode(""), 1);
                        handler.onEvent(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        ja.put(StringDecoder.decode(""), 9);
                        handler.onEvent(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                /**
                 * 视频被跳过
                 */
                @Override
                public void onSkippedVideo() {
                    try {
                        ja.put(StringDecoder.decode(""), 10);
                        handler.onEvent(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        ja.put(StringDecoder.decode(""), 7);
                        handler.onEvent(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        ja.put(StringDecoder.decode(""), 8);
                        handler.onEvent(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                // The load failure, together with show failure and close, is delivered with
                // handler.onResult, while the other events use handler.onEvent.
                @Override
                public void onAdFailed(String msg) {
                    try {
                        ja.put(StringDecoder.decode(""), 2);
                        handler.onResult(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }

                }

                @Override
                public void onAdClicked() {
                    try {
                        ja.put(StringDecoder.decode(""), 3);
                        handler.onEvent(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    try {
                        ja.put(StringDecoder.decode(""), 4);
                        handler.onEvent(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                    // Forwards the show to the tip view created by the latest showAd, if any, with
                    // this pid.
                    if (tipView != null) {
                        tipView.onAdShowed(pid);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    try {
                        ja.put(StringDecoder.decode(""), 5);
                        handler.onResult(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onAdClosed() {
                    // The tip is dismissed before status 6 is reported, so it is off screen by the
                    // time the page handles the close.
                    if (tipView != null) {
                        tipView.dismiss();
                    }
                    try {
                        ja.put(StringDecoder.decode(""), 6);
                        handler.onResult(ja.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }
            };
        // A new worker is created only for an unseen pid; a cached one receives the new listener,
        // so earlier handlers no longer hear its events. The constructor casts the bridge's
        // context to Activity.
        if (worker == null) {
            worker = new AdWorker((Activity) context, sceneAdRequest, null, listener);
            adWorkers.put(pid, worker);
        } else {
            worker.setAdListener(listener);
        }

        // Every call loads again, including for a cached worker.
        worker.load();
    }

    /**
     * 加载广告view
     */
    @JavascriptInterface
    public void loadAdView(JSONObject params) throws JSONException {
        // Returns early, without any reply, when the activity is gone, a banner request is
        // pending, all ads are hidden, params is null, or the host or its banner container is
        // missing.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (bannerRequested) {
            return;
        }
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            return;
        }
        if (params == null) {
            return;
        }
        final String pid = params.optString(StringDecoder.decode(""));
        // The width arrives in dp as a double and is converted once to pixels; it is used both for
        // the container bounds and, converted back, in the size report.
        final int width = DisplayUtils.dpToPx((float) params.optDouble(StringDecoder.decode("")));
        final JSONObject ja = new JSONObject();
        ja.put(StringDecoder.decode(""), pid);
        final WebHost host = getHost();
        if (host == null) {
            return;
        }
        final ViewGroup container = host.getBannerContainer();
        if (container == null) {
            return;
        }
        try {
            // Clears any previous banner views from the container on the UI thread without
            // requesting a layout pass; exceptions from scheduling are printed and loading
            // continues.
            MainThreadExecutor.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    container.removeAllViewsInLayout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The old listener is detached before the new one is attached, so only the listener bound
        // to this call's ja and width reports sizes.
        if (layoutChangeListener != null) {
            container.removeOnLayoutChangeListener(layoutChangeListener);
            layoutChangeListener = null;
        }
        container.addOnLayoutChangeListener(layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Reports once per cycle and ignores layouts until the container is more than 50
                // px tall and the width is positive. Example: a pass at 40 px height is skipped, a
                // later pass at 150 px sets bannerLoaded and sends status 9 with width and height
                // converted back to dp.
                if (bannerLoaded) {
                    return;
                }
                int viewHeight = v.getHeight();
                if (viewHeight <= 50 || width <= 0) {
                    return;
                }
                bannerLoaded = true;
                try {
                    ja.put(StringDecoder.decode(""), 9);
                    ja.put(StringDecoder.decode(""), DisplayUtils.pxToDp(width));
                    ja.put(StringDecoder.decode(""), DisplayUtils.pxToDp(viewHeight));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView wv = getWebView();
                if (wv != null) {
                    String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                    wv.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                }
            }
        });
        // On first use the container's own layout params are captured and their height set to wrap
        // content; each call then sets the new pixel width and forces the left and right bounds to
        // 0 and width before requesting a layout.
        MainThreadExecutor.runInUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerLayoutParams == null) {
                    bannerLayoutParams = container.getLayoutParams();
                    bannerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                bannerLayoutParams.width = width;
                container.setLeft(0);
                container.setRight(width);
                container.requestLayout();
            }
        });
        AdWorker worker = bannerWorkers.get(pid);
        // As with interstitial ads, the flag is reset before loading so showAdView waits for this
        // request's onAdLoaded.
        bannerLoadedStates.put(pid, false);
        if (worker == null) {

            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(container);
            SceneAdRequest sceneAdRequest = new SceneAdRequest(pid);
            // A banner worker receives the container through AdWorkerParams and is created only
            // for an unseen pid; a cached worker keeps the listener, ja and container captured
            // when it was created.
            worker = new AdWorker((Activity)context, sceneAdRequest, adWorkerParams, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    if (bannerLoadedStates != null) {
                        bannerLoadedStates.put(pid, true);
                    }
                    try {
                        ja.put(StringDecoder.decode(""), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                    // The container is made invisible before the ad is shown into it, and stays so
                    // until showAdView positions it and makes it visible.
                    container.setVisibility(View.INVISIBLE);
                    // The ad is shown as soon as it loads, and the pending-request flag is cleared
                    // only when a worker for the pid is cached.
                    if (bannerWorkers != null && bannerWorkers.get(pid) != null) {
                        bannerWorkers.get(pid).show(activity);
                        bannerRequested = false;
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    // A failed load clears the pending flag so the page can call loadAdView again.
                    bannerRequested = false;
                    try {
                        ja.put(StringDecoder.decode(""), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onAdClicked() {
                    try {
                        ja.put(StringDecoder.decode(""), 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onAdShowed() {
                    // Showing, or failing to show, also ends the pending request.
                    bannerRequested = false;
                    try {
                        ja.put(StringDecoder.decode(""), 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    bannerRequested = false;
                    try {
                        ja.put(StringDecoder.decode(""), 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onAdClosed() {
                    try {
                        ja.put(StringDecoder.decode(""), 6);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onRewardFinish() {
                    try {
                        ja.put(StringDecoder.decode(""), 9);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                /**
                 * 视频被跳过
                 */
                @Override
                public void onSkippedVideo() {
                    try {
                        ja.put(StringDecoder.decode(""), 10);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onVideoFinish() {
                    try {
                        ja.put(StringDecoder.decode(""), 7);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    try {
                        ja.put(StringDecoder.decode(""), 8);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    DWebView wv = getWebView();
                    if (wv != null) {
                        String url = StringDecoder.decode("") + ja.toString() + StringDecoder.decode("");
                        wv.loadUrl(url);
                        SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                    }
                }
            });
            if (bannerWorkers != null) {
                bannerWorkers.put(pid, worker);
            }
        }
        // Each call loads again; the pending flag is set after load() returns.
        worker.load();
        bannerRequested = true;
    }

    /**
     * 隐藏广告view
     */
    @JavascriptInterface
    public void hideAdView(JSONObject params) throws JSONException {
        // Returns at once when ads are hidden. Otherwise, on the UI thread, it hides the container
        // with GONE and clears bannerLoaded so the next layout of the container reports its size
        // again.
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            return;
        }
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                WebHost host = getHost();
                if (host == null) {
                    return;
                }
                ViewGroup container = host.getBannerContainer();
                if (container == null) {
                    return;
                }
                bannerLoaded = false;
                try {
                    container.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * 显示广告view
     */
    @JavascriptInterface
    public void showAdView(final JSONObject params) throws JSONException {
        if (CommonSettingConfig.getInstance().isHideAllAd()) {
            return;
        }
        if (params == null) {
            return;
        }
        // The page sends x and y in dp; they are converted to pixels on the bridge thread before
        // posting.
        final int x = DisplayUtils.dpToPx(params.optInt(StringDecoder.decode("")));
        final int y = DisplayUtils.dpToPx(params.optInt(StringDecoder.decode("")));
        final String pid = params.optString(StringDecoder.decode(""));


        // Proceeds only when a banner worker for the pid is cached and its loaded flag is set by
        // that worker's onAdLoaded.
        if (bannerWorkers != null && bannerLoadedStates != null && bannerWorkers.get(pid) != null && bannerLoadedStates.get(pid)) {
            MainThreadExecutor.postToUiThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    WebHost host = getHost();
                    if (host == null) {
                        return;
                    }
                    ViewGroup container = host.getBannerContainer();
                    if (container == null) {
                        return;
                    }
                    // The container is moved by a zero-length animation to the page coordinates
                    // plus the WebView's on-screen origin. Example: x = 48 px, y = 300 px with the
                    // WebView at (0, 120) places the container at (48, 420).
                    container.animate().setDuration(0).x(x + host.getWebViewLocationOnScreen()[0])
                            .y(y + host.getWebViewLocationOnScreen()[1]).start();
                    container.setVisibility(View.VISIBLE);
                }
            }, false);
        }

    }

    @JavascriptInterface
    public void openWheelPage(JSONObject params, JsCallback callback) throws JSONException {
    }

    @JavascriptInterface
    public void preloadAdDialog(JSONObject params) throws JSONException {
    }

    @JavascriptInterface
    public void showAdDialog(JSONObject params, JsCallback callback) {
    }

    /**
     * 调用方式：SceneAdSdk.launch(context, params)
     */
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject params) throws JSONException {
        // The whole params object is passed to SceneAdSdk as a JSON string.
        SceneAdSdk.launch(context, params.toString());
    }

    /**
     * 设置SceneSdk的启动来源
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject params) throws JSONException {
        // A missing key passes an empty string as the start source.
        SceneAdSdk.setStartFrom(params.optString(StringDecoder.decode("")));
    }

    /**
     * 调用此接口返回当前是否需要隐藏所有广告
     */
    @JavascriptInterface
    public boolean isHideAllAd(JSONObject params) {
        return CommonSettingConfig.getInstance().isHideAllAd();
    }

    @JavascriptInterface
    public void pullUpSystemContactsSelectPhone(JSONObject params,
                                                final JsCallback callback) {
    }

    /**
     * Wraps a result in a common envelope of success flag 1 or 0, message and a data string. The
     * callback is posted to the UI thread; with a null callback the envelope is built and then
     * dropped.
     */
    public void sendResult(JsCallback callback, boolean isSuccess, String json, String message) {
        JSONObject jo = new JSONObject();
        try {

            jo.put(StringDecoder.decode(""), isSuccess ? 1 : 0);
            jo.put(StringDecoder.decode(""), message);
            jo.put(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            MainThreadExecutor.runInUiThread(() -> {
                callback.onResult(jo.toString());
            });
        }
    }

    /**
     * 获取本机号码
     */
    @JavascriptInterface
    public void getSimPhoneNumber(JSONObject data, JsCallback callback) {
        try {
            // Reads the number with the application context from AppGlobals rather than the
            // bridge's context; any exception is printed and the page gets no reply.
            String phoneNumber = DeviceIds.getPhoneNumber(AppGlobals.getContext());
            JSONObject jo = new JSONObject();
            jo.put(StringDecoder.decode(""), phoneNumber);
            callback.onResult(jo.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取状态栏高度
     */
    @JavascriptInterface
    public void getStatusBarHeight(JSONObject data, JsCallback callback) {
        // BarUtils returns the height in pixels, unlike updateCoveredTitleBar, which sends dp.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(""), statusBarHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(jo.toString());
    }

    /**
     * 获取网络状态，未连接时为空
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject data, JsCallback callback) {
        // When not connected the type is an empty string; otherwise it is the decoded label from
        // describeNetworkType.
        String networkType = NetworkUtils.isConnected() ? describeNetworkType() : "";
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(""), networkType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(jo.toString());
    }

    /**
     * 登录接口
     */
    @JavascriptInterface
    public void login(JSONObject params, JsCallback callback) {
        // Only a null params is rejected; no field of params is read. The account service may call
        // both callbacks: onUserId replies with status 0, and onUserInfo with the access token and
        // status 1, so the callback may be invoked twice.
        if (params == null) {
            return;
        }
        AccountManager.getInstance().getAccountService().login(new UserInfoCallback() {
            @Override
            public void onUserId(String id) {
                JSONObject jo = new JSONObject();
                try {
                    jo.put(StringDecoder.decode(""), 0);
                    callback.onResult(jo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUserInfo(UserInfoBean bean) {
                JSONObject jo = new JSONObject();
                try {
                    jo.put(StringDecoder.decode(""), bean.accessToken);
                    jo.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(jo.toString());
            }
        });

    }

    /**
     * 绑定
     */
    @JavascriptInterface
    public void bind(JSONObject params, JsCallback callback) {
        if (params == null) {
            return;
        }
        // Two bind types are handled, WeChat and a generic third-party flow; any other value
        // returns without answering the page.
        String bindType = params.optString(StringDecoder.decode(""));
        if (bindType.equals(StringDecoder.decode(""))) {
            //微信登录
            if (!AppGlobals.isWeChatInstalled(context)) {
                // Without WeChat installed, the page gets status 0 and a decoded message, and
                // authorization is not attempted.
                JSONObject jo = new JSONObject();
                try {
                    jo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jo.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(jo.toString());
                return;
            }

            // After WeChat authorizes, the bind is sent to the server; success, server error,
            // authorization error and cancel each answer the page once with their own status.
            AccountManager.getInstance().getAccountService().authorizeWeChat(context, new AuthCallback() {
                @Override
                public void onSuccess(final WeChatUserInfo data) {
                    try {
                        // On a successful bind, the cached user is marked bound and given the
                        // WeChat nickname and avatar, and saved before the page is told status 1.
                        AccountManager.getInstance().getNetController().bindWeChat(data, response -> {
                            final JSONObject jo = new JSONObject();
                            try {
                                jo.put(StringDecoder.decode(""), 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            UserInfoBean currentUser = AccountManager.getInstance().getAccountService().getUserInfo();
                            currentUser.setBindWeixinFlag(true);
                            currentUser.setWeixinName(data.nickName);
                            currentUser.setHeadImgUrl(data.headImgUrl);
                            AccountManager.getInstance().getAccountService().saveUserInfo(currentUser);
                            callback.onResult(jo.toString());
                        }, error -> {
                            JSONObject jo = new JSONObject();
                            try {
                                jo.put(StringDecoder.decode(""), error.getMessage());
                                jo.put(StringDecoder.decode(""), 0);
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                            }
                            callback.onResult(jo.toString());
                        });
                        // The WeChat info sync starts right after the bind request, without
                        // waiting for it, and its callbacks do nothing.
                        AccountManager.getInstance().getAccountService().syncWeChatInfo(data, new UserInfoCallback() {
                            @Override
                            public void onUserId(String id) {
                            }

                            @Override
                            public void onUserInfo(UserInfoBean userInfo) {
                            }
                        });
                    } catch (Exception e) {
                        // Only exceptions thrown while starting the bind or sync land here; the
                        // page receives status 0 with a decoded message.
                        e.printStackTrace();
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jo.put(StringDecoder.decode(""), 0);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                        callback.onResult(jo.toString());
                    }

                }

                @Override
                public void onError(final String error) {
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put(StringDecoder.decode(""), error);
                        jo.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    callback.onResult(jo.toString());
                }

                @Override
                public void onCancel() {
                    JSONObject jo = new JSONObject();
                    try {
                        jo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        jo.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onResult(jo.toString());
                }
            });
        } else if (bindType.equals(StringDecoder.decode(""))) {
            //三方登录
            String type = params.optString(StringDecoder.decode(""));
            // One reply object serves the whole third-party flow; each outcome fills it and posts
            // the callback to the UI thread.
            final JSONObject jo = new JSONObject();
            AccountManager.getInstance().getAccountService().authorize(getActivity(), type, new ThirdPartyAuthCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        jo.put(StringDecoder.decode(""), 1);
                        jo.put(StringDecoder.decode(""), data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MainThreadExecutor.runInUiThread(() -> {
                        callback.onResult(jo.toString());
                    });
                }

                @Override
                public void onError(final String e) {
                    try {
                        jo.put(StringDecoder.decode(""), e);
                        jo.put(StringDecoder.decode(""), 0);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    MainThreadExecutor.runInUiThread(() -> {
                        callback.onResult(jo.toString());
                    });
                }

                @Override
                public void onCancel() {
                    try {
                        jo.put(StringDecoder.decode(""), StringDecoder.decode(""));
                        jo.put(StringDecoder.decode(""), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MainThreadExecutor.runInUiThread(() -> {
                        callback.onResult(jo.toString());
                    });
                }
            });
        }
    }

    /**
     * 使用系统工具打开外链
     */
    @JavascriptInterface
    public void openByBrowser(JSONObject params, JsCallback callback) {
        // Replies true when FeaturePageLauncher managed to open the URL and false otherwise; a
        // null params throws before any reply.
        final String url = params.optString(StringDecoder.decode(""));
        JSONObject jsonObject = new JSONObject();
        try {
            if (FeaturePageLauncher.openBrowser(context, url)) {
                jsonObject.put(StringDecoder.decode(""), true);
            } else {
                jsonObject.put(StringDecoder.decode(""), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(jsonObject.toString());
    }

    /**
     * 启动app
     */
    @JavascriptInterface
    public void launchApp(JSONObject params, JsCallback callback) {
        // A null params or empty package name replies with 0; otherwise the reply is 1 or 0 from
        // the launch attempt.
        JSONObject jsonObject = new JSONObject();
        if (params == null) {
            try {
                jsonObject.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onResult(jsonObject.toString());
            return;
        }
        String packageName = params.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(packageName)) {
            try {
                jsonObject.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onResult(jsonObject.toString());
        } else {
            boolean success = AppGlobals.launchApp(context, packageName);
            try {
                jsonObject.put(StringDecoder.decode(""), success ? 1 : 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onResult(jsonObject.toString());
        }
    }


    /**
     * 获取WiFi名称
     */
    @JavascriptInterface
    public String getWifiName(JSONObject params) {
        //如果已经获取权限
        if (getActivity() != null && !getActivity().isDestroyed() && DeviceIds.hasWifiPermission(getActivity())) {
            // Three outcomes: an empty string without a live activity or WiFi permission, a
            // decoded fallback when permitted but not on WiFi, and the network name when
            // connected.
            if (DeviceIds.isWifiConnected(getActivity())) {
                return DeviceIds.getWifiName(getActivity());
            }
            return StringDecoder.decode("");
        }
        return "";
    }

    /**
     * 启动小程序
     */
    @JavascriptInterface
    public void launchMini(JSONObject params) throws JSONException {
        // The mini program id defaults to an empty string, and the path is set on the request only
        // when non-empty.
        String path = params.optString(StringDecoder.decode(""));
        String id = params.optString(StringDecoder.decode(""), "");
        int type = params.optInt(StringDecoder.decode(""));
        // A missing type reads as 0 and is replaced by the release type; other values go to the
        // request unchanged.
        if (type == 0) {
            type = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 填小程序原始id
        if (!TextUtils.isEmpty(path)) {
            req.path = path;   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = type;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void share(JSONObject params, JsCallback callback) {
        int type = params.optInt(StringDecoder.decode(""));
        JSONObject data = params.optJSONObject(StringDecoder.decode(""));
    }

    /**
     * 分享文本
     */
    @JavascriptInterface
    public void shareText(JSONObject params, JsCallback callback) {
        int type = params.optInt(StringDecoder.decode(""));
        JSONObject data = params.optJSONObject(StringDecoder.decode(""));
    }

    @JavascriptInterface
    public void sharePic(JSONObject params, JsCallback callback) {
    }


    /**
     * 保存Base64编码的图片
     */
    @JavascriptInterface
    public void saveBase64Picture(final JSONObject params, final JsCallback callback) throws JSONException {
        // Decoding and saving run on a work thread; a cleared context or empty data returns
        // without any reply.
        MainThreadExecutor.runInWorkThread(new Runnable() {
            @Override
            public void run() {
                final String dataString = params.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }
                final JSONObject jsonObject = new JSONObject();
                if (TextUtils.isEmpty(dataString)) {
                    return;
                }
                try {
                    // Decoding errors, and any exception while saving, go to the catch below,
                    // which replies with 2; success replies with 1.
                    byte[] decode = Base64.decode(dataString, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    saveBitmapToFile(bitmap, "", false);
                    jsonObject.put(StringDecoder.decode(""), 1);
                    callback.onResult(jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        jsonObject.put(StringDecoder.decode(""), 2);
                        callback.onResult(jsonObject.toString());
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }

                }
            }


        });
    }

    /**
     * 加上时间戳后压缩数据，返回Base64字符串；失败时返回原数据
     */
    @JavascriptInterface
    public String saveDateForCompress(JSONObject params) {
        // Adds the current time to the caller's params object itself, compresses its JSON bytes
        // with level 3, and returns them as unwrapped Base64. On any failure the JSON text is
        // returned uncompressed, including the timestamp if that put succeeded.
        try {
            params.put(StringDecoder.decode(""), System.currentTimeMillis());
            byte[] compressed = CompressUtils.compress(params.toString().getBytes(), 3);
            return new String(Base64.encode(compressed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return params.toString();
        }
    }

    /**
     * 保存图片
     */
    @JavascriptInterface
    public void savePicture(final JSONObject params) throws JSONException {
        MainThreadExecutor.postToUiThread(new Runnable() {
            @Override
            public void run() {
                // The URL is read and the Glide request started on the UI thread; the download is
                // asynchronous, and only a successful load reaches onResourceReady, so a failed
                // load saves nothing and nothing is reported.
                final String url = params.optString(StringDecoder.decode(""));
                if (context == null) {
                    return;
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        saveBitmapToFile(resource, url, true);
                    }


                });
            }


        }, false);

    }

    /**
     * 下载文件
     */
    @JavascriptInterface
    public void downloadFile(final String fileURL, final String fileName) {
        // Takes two plain strings instead of a JSONObject; a blank or null file name returns
        // early, while the URL is passed on unchecked.
        if (context == null) {
            return;
        }
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        DownloadHelper.getInstance(context).downloadAsync(fileURL, fileName, null, false);
        NotificationHelper.showNotification(R.drawable.app_icon, this.context, fileURL, fileURL + StringDecoder.decode(""));
        // The toast is shown directly when already on the main looper and posted to the UI thread
        // otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastHelper.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            MainThreadExecutor.runInUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.makeText(context, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject params) {
    }

    @JavascriptInterface
    public void registerNetworkStatusChangedListener(JSONObject params) {
        // Any earlier listener is unregistered first, so the page has at most one active listener
        // through this bridge.
        if (networkListener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        }
        // One JSON object is shared by both events and rewritten each time: disconnected sends
        // false with an empty type, connected sends true with the current label.
        final JSONObject jo = new JSONObject();
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                try {
                    jo.put(StringDecoder.decode(""), false);
                    jo.put(StringDecoder.decode(""), "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DWebView wv = getWebView();
                if (wv != null) {
                    String url = StringDecoder.decode("") + jo.toString() + StringDecoder.decode("");
                    wv.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                }
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {


                try {
                    jo.put(StringDecoder.decode(""), true);
                    // The type passed to onConnected is ignored; the label is recomputed through
                    // describeNetworkType.
                    jo.put(StringDecoder.decode(""), describeNetworkType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (getWebView() != null) {

                    DWebView wv = getWebView();
                    String url = StringDecoder.decode("") + jo.toString() + StringDecoder.decode("");
                    wv.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(wv, url);
                }

            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    @JavascriptInterface
    public void unregisterNetworkStatusChangedListener(JSONObject params) {
        // Unregisters whatever listener is stored, without clearing the field.
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }

    /**
     * 释放引用并销毁所有广告
     */
    public void destroy() {
        // The flag is raised first so runnables already queued bail out, then the WebView
        // reference and context are dropped and each cached interstitial and banner worker is
        // destroyed.
        destroyed = true;
        webViewRef = null;
        context = null;
        HashMap<String, AdWorker> workers = adWorkers;
        if (workers != null) {
            for (AdWorker worker : workers.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            adWorkers = null;
        }
        adLoadedStates = null;
        tipView = null;
        HashMap<String, AdWorker> banners = bannerWorkers;
        if (banners != null) {
            for (AdWorker worker : banners.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            bannerWorkers = null;
        }
        bannerLoadedStates = null;
        bannerLayoutParams = null;
        layoutChangeListener = null;
    }

    /**
     * Returns null when no host reference exists or the host has been collected.
     */
    public WebHost getHost() {
        if (hostRef != null) {
            return hostRef.get();
        }
        return null;
    }

    /**
     * The activity is always taken from the host, so it becomes null as soon as the host is gone.
     */
    public Activity getActivity() {
        WebHost host = getHost();
        if (host != null) {
            return host.getActivity();
        }
        return null;
    }

    /**
     * Returns null after destroy(), which clears the reference, or once the WebView is collected.
     */
    public DWebView getWebView() {
        if (webViewRef != null) {
            return webViewRef.get();
        }
        return null;
    }

    @JavascriptInterface
    public long getBatteryTime(JSONObject params) {

        return 0;
    }

    @JavascriptInterface
    public void resetBatteryTime(JSONObject params) {

    }

    @JavascriptInterface
    public void addBatteryStateListener(JSONObject params, final JsCallback callback) {

    }

    @JavascriptInterface
    public boolean canFloatWindowOpen(JSONObject params) {
        return false;
    }

    @JavascriptInterface
    public String wifiGetWifiLinkSpeed(JSONObject params) {
        return "";
    }

    @JavascriptInterface
    public String wifiGetIpAddressByWifi(JSONObject params) {
        return "";
    }

    @JavascriptInterface
    public void applyConstantsPermission(JSONObject params, JsCallback callback) throws JSONException {

    }

    @JavascriptInterface
    public void canReadConstants(JSONObject params, JsCallback callback) throws JSONException {

    }

    @JavascriptInterface
    public void getContactsList(JSONObject params, JsCallback callback) throws JSONException {

    }

    @JavascriptInterface
    public void getConnectionWifi(JSONObject params, JsCallback callback) {

    }

    @JavascriptInterface
    public void getLaunchStatus(JSONObject params, JsCallback callback) {
    }

    @JavascriptInterface
    public void getNoGrantNumber(JSONObject params, JsCallback callback) {
        // Counts permissions from the provider whose status is anything other than 3. Example:
        // four permissions with statuses 3, 1, 3, 2 give 2. An empty or null list gives 0, and the
        // reply carries the count under one decoded key.
        Context context = getWebView().getContext();
        int num = 0;
        ArrayList<AutoPermission> list = PermissionListProvider.getPermissionList();
        //缺少权限的数量
        if (list != null && !list.isEmpty()) {
            for (AutoPermission autoPermission : list) {
                int status = PermissionHelper.getPermissionStatus(context, autoPermission.getPermissionType(), 1);
                if (status != 3) {
                    num++;
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(jsonObject.toString());
    }

    @JavascriptInterface
    public void getTopUsageAppList(JSONObject params, JsCallback callback) {

    }

    @JavascriptInterface
    public void notchHeight(JSONObject data, final JsCallback callback) {
        // Replies with an empty JSON object.
        JSONObject jo = new JSONObject();
        callback.onResult(jo.toString());
    }

}
