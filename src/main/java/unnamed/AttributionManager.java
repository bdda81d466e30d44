/*
 * Tracks where this device's install came from: a channel, whether that channel counts as natural
 * traffic, and an attribution status. The values are restored from a key-value store when the
 * singleton is built and refreshed from network replies. Callers ask through fetchPrejudge and
 * fetchDeviceActivate. When no answer is ready, their callbacks wait until lifecycle events set
 * resumed and onConsentChanged sets initialized. Three request paths (prejudge, device activation
 * and full attribution) each have a busy flag and one retry on a Volley error. All three feed
 * saveAttribution, tracking events and the waiting callbacks. A successful full attribution also
 * starts tasks and refreshes ad sources for non-natural channels.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.PrejudgeNatureBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributionManager {
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile AttributionManager instance;
    private AttributionStore store;

    // volley 重试次数
    private int prejudgeRetries = 0;
    /**
     * Like prejudgeRetries, these go from 0 to 1 and are never reset, so each request path gets
     * one retry for the life of the instance, not one per call.
     */
    private int activateRetries = 0;
    private int attributionRetries = 0;

    /**
     * Busy flags that drop repeat calls while a request is in flight; each is cleared in both the
     * success and the error listener.
     */
    private boolean prejudgeRequesting;
    private boolean activateRequesting;
    private boolean attributionRequesting;
    /**
     * Set when consent is refused; afterwards fetchPrejudge and fetchDeviceActivate answer code -2
     * at once instead of queuing.
     */
    private boolean declined;
    /**
     * True while a callback is queued but its request must wait for the first resume and, on the
     * activation path, for consent.
     */
    private boolean prejudgePending;
    /**
     * Drained and cleared by onPrejudgeResult; a copy-on-write list lets callbacks be added while
     * it is being iterated.
     */
    private List<PrejudgeCallback> pendingCallbacks;

    // 状态
    private boolean loaded = false;
    /**
     * Set by onConsentChanged(true); the activation and attribution requests need it.
     */
    private boolean initialized = false;
    /**
     * Checked once in the constructor; afterwards only lifecycle events 1 and 2 set it.
     */
    private boolean permissionGranted = false;
    /**
     * Set by the first lifecycle event 3 or 4; every request path waits for it.
     */
    private boolean resumed = false;

    // 数据
    private String activityChannel;
    private boolean natureChannel;
    public int attributionStatus;
    /**
     * Paired with lastCheckTime: after a successful attribution, requestAttribution is skipped
     * until isSameDay sees a different date.
     */
    private boolean checkedToday;
    private long lastCheckTime;
    /**
     * Last parsed attribution reply, null until one succeeds; fetchDeviceActivate hands it out
     * when checkedToday is set.
     */
    private DeviceActivateBean deviceActivateBean;
    /**
     * Single slot: a second fetchDeviceActivate replaces an earlier callback that has not been
     * answered yet.
     */
    private DeviceActivateCallback deviceCallback;


    // 单例模式管理
    private AttributionManager() {
        if (ContextCompat.checkSelfPermission(SceneAdSdk.getApplication(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        // The store must exist before loadSavedAttribution below reads from it.
        store = new AttributionStore(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        pendingCallbacks = new CopyOnWriteArrayList<>();
        loadSavedAttribution();
    }

    public static AttributionManager getInstance() {
        // Reads the volatile field once on the fast path and again only inside the lock.
        AttributionManager ret = instance;
        if (ret == null) {
            synchronized (AttributionManager.class) {
                ret = instance;
                if (ret == null) {
                    ret = new AttributionManager();
                    instance = ret;
                }
            }
        }
        return ret;
    }

    /**
     * Runs after each successful attribution; does nothing for natural channels or outside the
     * main process.
     */
    private void startTasks() {
        // 自然量直接跳过
        if (natureChannel) {
            return;
        }

        // 仅在主进程启动
        if (SceneAdSdk.isMainProcess(SceneAdSdk.getApplication())) {
            SceneTaskManager.getInstance().start();
        }
    }

    /**
     * Two timestamps are the same day when the pattern formats both to the same string in the
     * default time zone.
     */
    private boolean isSameDay(long t1, long t2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(t1).equals(sdf.format(t2));
    }

    /**
     * Types 1 and 2 grant permission and retry attribution. Types 3 and 4 mark resumed and, the
     * first time only, flush a pending prejudge: to requestPrejudge if ads are enabled, else to
     * activation if consent was given. Otherwise it stays pending for onConsentChanged. Any other
     * type does nothing.
     */
    private void onLifecycleEvent(int type) {
        if (type == 1 || type == 2) {
            permissionGranted = true;
            requestAttribution();
        } else if (type == 3 || type == 4) {
            if (!resumed) {
                resumed = true;
                if (prejudgePending) {
                    if (PrivacyManager.getInstance().isAdEnabled()) {
                        requestPrejudge();
                    } else if (initialized) {
                        requestDeviceActivate();
                    }
                }
            }
            requestAttribution();
        }
    }

    /**
     * Clears pending and answers every queued callback once. Codes used by callers are 200 for a
     * reply, 500 after the retry failed, and -2 when consent was refused.
     */
    private void onPrejudgeResult(PrejudgeNatureBean prejudgeNatureBean) {
        prejudgePending = false;
        // Only a successful non-natural answer switches ad enabling off in PrivacyManager.
        if (prejudgeNatureBean.code == 200 && !prejudgeNatureBean.isNatureChannel) {
            PrivacyManager.getInstance().setAdEnabled(false, true);
        }
        if (pendingCallbacks != null) {
            for (PrejudgeCallback callback : this.pendingCallbacks) {
                callback.onResult(prejudgeNatureBean);
            }
            this.pendingCallbacks.clear();
        }
    }

    /**
     * Always updates the in-memory fields, but writes to the store only when instant is true. An
     * empty channel is neither pushed to the SDK params nor stored, so the earlier stored channel
     * remains.
     */
    private void saveAttribution(String channel, boolean isNatureChannel, int attributionStatus, boolean instant) {
        this.activityChannel = channel;
        this.natureChannel = isNatureChannel;
        this.attributionStatus = attributionStatus;
        if (!TextUtils.isEmpty(channel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(channel);
        }

        if (instant) {
            if (!TextUtils.isEmpty(channel)) {
                this.store.putString(StringDecoder.decode(""), channel);
            }
            this.store.putBoolean(StringDecoder.decode(""), isNatureChannel);
            this.store.putInt(StringDecoder.decode(""), attributionStatus);
        }
    }

    /**
     * Sets the persisted flag that isAttributionSaved reads, so it survives restarts unlike the
     * in-memory fields.
     */
    private void markAttributionSaved() {
        store.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Null callbacks are dropped, since onPrejudgeResult calls every entry without a null check.
     */
    private void addPendingCallback(PrejudgeCallback callback) {
        if (callback == null) {
            return;
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);
    }

    // request方法
    private void requestPrejudge() {
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;
        new PrejudgeRequest(SceneAdSdk.getApplication().getApplicationContext()).requestPrejudge(
                new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + response);
                PrejudgeNatureBean prejudgeNatureBean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                // Marks the bean as a success for callers, overwriting any code parsed from the
                // reply.
                prejudgeNatureBean.code = 200;
                // Example: a natural channel before privacy is agreed gives false; any non-natural
                // channel gives true.
                prejudgeNatureBean.doAfterAgreed = PrivacyManager.getInstance().isPrivacyAgreed() || !prejudgeNatureBean.isNatureChannel;

                String channel = prejudgeNatureBean.activityChannel;
                boolean natureChannel = prejudgeNatureBean.isNatureChannel;
                // Persists only non-natural answers; a natural one lives in memory until the next
                // start.
                saveAttribution(channel, natureChannel, prejudgeNatureBean.attributionStatus, !natureChannel);
                trackAttribution(StringDecoder.decode(""), channel, natureChannel, prejudgeNatureBean.attributionStatus);
                onPrejudgeResult(prejudgeNatureBean);
                prejudgeRequesting = false;
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                trackEvent(StringDecoder.decode(""), error.getMessage());

                // 请求失败后再请求一次
                if (prejudgeRetries == 0) {
                    prejudgeRetries++;
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Must be cleared before the recursive call, or the guard at its top would
                    // drop the retry.
                    prejudgeRequesting = false;
                    requestPrejudge();
                } else {
                    PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                    prejudgeNatureBean.code = 500;
                    onPrejudgeResult(prejudgeNatureBean);
                    prejudgeRequesting = false;
                }
            }
        });
    }

    private void requestDeviceActivate() {
        if (activateRequesting) {
            return;
        }
        activateRequesting = true;
        // Uses the same endpoint call as requestAttribution, but answers the queued prejudge
        // callbacks instead of deviceCallback.
        new UserAgentRequest(SceneAdSdk.getApplication().getApplicationContext()).sendUserAgents(new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + response);
                // 设备激活
                DeviceActivateBean deviceActivateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                deviceActivateBean.code = 200;
                DeviceActivateManager.getInstance().onActivateResult(deviceActivateBean);

                // 预判
                PrejudgeNatureBean prejudgeNatureBean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                prejudgeNatureBean.code = 200;
                // Unlike requestPrejudge, the natural flag here comes from the activation bean.
                prejudgeNatureBean.doAfterAgreed = PrivacyManager.getInstance().isPrivacyAgreed() || !deviceActivateBean.isNatureChannel;

                String channel = prejudgeNatureBean.activityChannel;
                boolean natureChannel = prejudgeNatureBean.isNatureChannel;
                // Sets the saved flag even for natural answers, which saveAttribution below keeps
                // in memory only.
                markAttributionSaved();
                saveAttribution(channel, natureChannel, prejudgeNatureBean.attributionStatus, !natureChannel);
                trackAttribution(StringDecoder.decode(""), channel, natureChannel, deviceActivateBean.attributionStatus);
                onPrejudgeResult(prejudgeNatureBean);
                activateRequesting = false;
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                trackEvent(StringDecoder.decode(""), error.getMessage());

                // 请求失败后再请求一次
                if (activateRetries == 0) {
                    activateRetries++;
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                    activateRequesting = false;
                    requestDeviceActivate();
                } else {
                    PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                    prejudgeNatureBean.code = 500;
                    onPrejudgeResult(prejudgeNatureBean);
                    activateRequesting = false;
                }
            }
        });
    }

    // 外接请求
    public void loadSavedAttribution() {
        // The loaded guard makes the store read happen once, but the channel is pushed to the SDK
        // params on every call.
        if (!loaded) {
            String channel = this.store.getString(StringDecoder.decode(""));
            // A missing nature flag reads as true, so a fresh install counts as natural until a
            // reply says otherwise, and startTasks and refreshAdConfig skip it.
            boolean natureChannel = this.store.getBoolean(StringDecoder.decode(""), true);
            this.activityChannel = channel;
            this.natureChannel = natureChannel;
            this.attributionStatus = this.store.getInt(StringDecoder.decode(""));
            this.loaded = true;
        }
        if (!TextUtils.isEmpty(this.activityChannel) && SceneAdSdk.getParams() != null) {
            SceneAdSdk.getParams().setActivityChannel(this.activityChannel);
        }
    }
    /**
     * Agreeing flushes a pending activation if already resumed, then tries attribution, which
     * still needs permission and resume. Refusing answers the queued prejudge callbacks and
     * deviceCallback with -2.
     */
    public void onConsentChanged(boolean agreed) {
        if (agreed) {
            initialized = true;
            if (prejudgePending && resumed) {
                requestDeviceActivate();
            }
            requestAttribution();
        } else {
            declined = true;
            PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
            prejudgeNatureBean.code = -2;
            onPrejudgeResult(prejudgeNatureBean);
            DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
            deviceActivateBean.code = -2;
            if (deviceCallback != null) {
                deviceCallback.onResult(deviceActivateBean);
                deviceCallback = null;
            }
        }
    }
    /**
     * Called only from a successful attribution reply; it starts the once-a-day skip in
     * requestAttribution.
     */
    public void markCheckedToday() {
        checkedToday = true;
        lastCheckTime = System.currentTimeMillis();
    }
    /**
     * Checks run in order: inner attribution off gives 500 with natural set; a known channel
     * (unless from splash) is answered from memory with 200; no network gives -1; then the
     * callback is queued. If ads are enabled, the prejudge request is sent now or on resume. If
     * consent was refused, the answer is -2. Otherwise activation runs once consent and resume
     * both exist. Example: from splash, ads off and no consent yet means the callback is queued
     * with pending set.
     */
    public void fetchPrejudge(PrejudgeCallback callback, boolean fromSplash) {
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            // 未开启归因时没有渠道结果可等：按请求失败答复，渠道按自然量处理
            PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
            prejudge.code = 500;
            prejudge.isNatureChannel = true;
            callback.onResult(prejudge);
        } else {
            if (!fromSplash && !TextUtils.isEmpty(activityChannel)) {
                PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
                prejudge.code = 200;
                prejudge.activityChannel = activityChannel;
                prejudge.isNatureChannel = natureChannel;
                prejudge.attributionStatus = attributionStatus;
                prejudge.doAfterAgreed = PrivacyManager.getInstance().isPrivacyAgreed() || !natureChannel;
                callback.onResult(prejudge);
            } else if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
                PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
                prejudge.code = -1;
                callback.onResult(prejudge);
            } else if (PrivacyManager.getInstance().isAdEnabled()) {
                addPendingCallback(callback);
                if (resumed) {
                    requestPrejudge();
                } else {
                    prejudgePending = true;
                }
            } else if (declined) {
                PrejudgeNatureBean prejudge = new PrejudgeNatureBean();
                prejudge.code = -2;
                callback.onResult(prejudge);
            } else {
                addPendingCallback(callback);
                if (initialized && resumed) {
                    requestDeviceActivate();
                } else {
                    prejudgePending = true;
                }
            }
        }
    }

    /**
     * Does nothing when the SDK has no application yet.
     */
    public void reportPrejudgeEvent(int triggerType) {
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }
        new PrejudgeRequest(application).reportEvent(triggerType);
    }

    public void sendDeviceActivateEvent(int type, String customChannelCode) {
        Application application = SceneAdSdk.getApplication();
        if (application == null) {
            return;
        }
        // If the last attribution reply carried a non-empty code list, only types whose decimal
        // string is listed are sent. Example: with the list "1","3", type 2 is logged and dropped.
        // A null bean or empty list sends every type.
        if (deviceActivateBean != null && deviceActivateBean.customizeCodeList != null && !deviceActivateBean.customizeCodeList.isEmpty() && !deviceActivateBean.customizeCodeList.contains(String.valueOf(type))) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + type + StringDecoder.decode(""));
        } else {
            new PrejudgeRequest(application).sendActivateEvent(type, customChannelCode);
        }
    }

    /**
     * Gates, in order: inner attribution enabled, not already requesting, not done today, then
     * consent, permission and resume. A failed gate returns without answering deviceCallback,
     * which keeps waiting for a later call.
     */
    public void requestAttribution() {
        if (SceneAdSdk.getParams() != null && !SceneAdSdk.getParams().isEnableInnerAttribution()) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (attributionRequesting) {
            return;
        }
        // 当天已获取过则不再请求
        if (checkedToday) {
            if (isSameDay(System.currentTimeMillis(), lastCheckTime)) {
                return;
            }
            checkedToday = false;
        }
        if (initialized && permissionGranted && resumed) {
            attributionRequesting = true;
            new UserAgentRequest(SceneAdSdk.getApplication().getApplicationContext()).sendUserAgents(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + response);
                    AttributionManager.getInstance().markCheckedToday();
                    deviceActivateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                    deviceActivateBean.code = 200;
                    DeviceActivateManager.getInstance().onActivateResult(deviceActivateBean);
                    // Persists with instant true, so here even natural answers are stored, unlike
                    // on the prejudge paths.
                    saveAttribution(deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel, deviceActivateBean.attributionStatus, true);
                    markAttributionSaved();
                    trackAttribution(StringDecoder.decode(""), deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel, deviceActivateBean.attributionStatus);
                    if (deviceCallback != null) {
                        deviceCallback.onResult(deviceActivateBean);
                        deviceCallback = null;
                    }
                    // Cleared before the follow-up work, so a new call from it is not dropped.
                    attributionRequesting = false;

                    if (deviceActivateBean != null && !deviceActivateBean.isNatureChannel) {
                        SceneAdSdk.refreshOutAdConfig();
                    }
                    // Order: task status first, then startTasks and refreshAdConfig, which both
                    // read the natureChannel just saved.
                    SceneTaskManager.getInstance().updateStatus(deviceActivateBean.status);
                    startTasks();
                    refreshAdConfig();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
                    trackEvent(StringDecoder.decode(""), error.getMessage());
                    // Cleared before the retry so the busy guard does not drop it.
                    attributionRequesting = false;
                    // 请求失败后再请求一次
                    if (attributionRetries == 0) {
                        attributionRetries++;
                        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
                        AttributionManager.this.requestAttribution();
                    } else {
                        // After the retry fails, only deviceCallback is answered with 500;
                        // checkedToday stays false, so a later call may request again, without a
                        // retry.
                        if (deviceCallback != null) {
                            DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
                            deviceActivateBean.code = 500;
                            deviceCallback.onResult(deviceActivateBean);
                            deviceCallback = null;
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs the handling on AsyncExecutor, so the state fields are also written from that thread.
     */
    public void dispatchLifecycleEvent(int eventType) {
        AsyncExecutor.execute(() -> onLifecycleEvent(eventType));
    }

    /**
     * checkedToday is cleared only inside requestAttribution, so past midnight this can still
     * return an earlier day's bean.
     */
    public void fetchDeviceActivate(int fromType, DeviceActivateCallback callback) {
        if (checkedToday) {
            callback.onResult(deviceActivateBean);
        } else if (!Machine.isNetworkOK(SceneAdSdk.getApplication().getApplicationContext())) {
            DeviceActivateBean bean = new DeviceActivateBean();
            bean.code = -1;
            callback.onResult(bean);
        } else if (declined) {
            DeviceActivateBean bean = new DeviceActivateBean();
            bean.code = -2;
            callback.onResult(bean);
        } else {
            deviceCallback = callback;
            // fromType becomes a lifecycle event: 1 or 2 grant permission, 3 or 4 mark resumed;
            // any other value stores the callback and requests nothing.
            dispatchLifecycleEvent(fromType);
        }
    }

    /**
     * A null message is replaced before the put; if a put throws, the partly filled object is
     * still tracked.
     */
    private void trackEvent(String eventType, String errorMsg) {
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), eventType);
            if (errorMsg == null) {
                errorMsg = StringDecoder.decode("");
            }
            data.put(StringDecoder.decode(""), errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + data.toString());
        SdkEventTracker.getInstance(SceneAdSdk.getApplication()).track(StringDecoder.decode(""), data);
    }

    /**
     * Payload holds the source tag, a fixed value, the channel, the natural flag and the status;
     * every call site passes one of these path tags.
     */
    private void trackAttribution(String fromType, String channel, boolean isNature, int status) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), fromType);
            jSONObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jSONObject.put(StringDecoder.decode(""), channel);
            jSONObject.put(StringDecoder.decode(""), isNature);
            jSONObject.put(StringDecoder.decode(""), status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + jSONObject.toString());
        SdkEventTracker.getInstance(SceneAdSdk.getApplication()).track(StringDecoder.decode(""), jSONObject);
    }

    /**
     * Natural channels keep the current ad sources; others re-run ad source setup when SDK params
     * exist.
     */
    private void refreshAdConfig() {
        if (natureChannel) {
            return;
        }

        if (SceneAdSdk.getParams() != null) {
            AdSourceManager.getInstance(SceneAdSdk.getParams()).initReadySources();
        }
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * Default false: a device with no successful activation or attribution reply reads as not
     * saved.
     */
    public boolean isAttributionSaved() {
        return store.getBoolean(StringDecoder.decode(""), false);
    }

    public boolean isNatureChannel() {
        return natureChannel;
    }

    public DeviceActivateBean getDeviceActivateBean() {
        return deviceActivateBean;
    }
}
