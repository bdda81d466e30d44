/*
 * Obtains a device identifier from RiskControlEngine and pushes it to the server for logged-in
 * users. initAidRisk initializes the engine with an IMEI list and OAID supplier, and calls
 * fetchAid only when init returns zero; fetchAid then asks the engine for the identifier
 * asynchronously. The callback stores it in uuid, notifies the SceneAdParams listener when the
 * value or code changed, and calls bindUuidToServer. Binding is skipped for an empty uuid, a
 * missing WeChat user, or a uuid equal to the cached one, and the cache is written only after a
 * successful response.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.AIDCallBack;
import com.sdk.engine.AIDParams;
import com.sdk.engine.IDParams;
import com.sdk.engine.RiskControlEngine;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.utils.device.Machine;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述：AID风控管理
 */
public final class AidRiskController {

    /**
     * Code and value last delivered to the AID listener; together they suppress repeat
     * notifications with identical results, and both change only when a listener exists.
     */
    private int resultCode;

    private String lastAid;

    /**
     * Latest identifier from the engine callback, read by bindUuidToServer and getUuid; null until
     * the first callback arrives.
     */
    private String uuid;

    private static final String UUID_PREF_KEY = StringDecoder.decode("");

    /**
     * Returns the engine's request code right away, while the identifier arrives later through
     * onFinish.
     */
    private int requestUuid(SceneAdParams sceneAdParams) {
        return RiskControlEngine.getUUID(new AIDCallBack() {
            @Override
            public void onFinish(String s, int i) {
                AidListener aidListener = sceneAdParams == null ? null : sceneAdParams.getAidListener();
                // Notifies when nothing has been delivered yet, or when the identifier or code
                // differs from the last delivery; for example (1, x) after (1, x) is dropped, but
                // (2, x) is forwarded.
                if (aidListener != null
                    && (TextUtils.isEmpty(lastAid)
                    || !TextUtils.equals(lastAid, s) || resultCode != i)) {
                    resultCode = i;
                    lastAid = s;
                    aidListener.onResult(i, s);
                }

                // Stored and bound even when no listener is set or the notification was
                // suppressed.
                uuid = s;
                bindUuidToServer();

                // Codes 2 and 1 get their own labels and any other code a fallback label, built
                // only when logging is on.
                if (LogUtils.isLogEnable()) {
                    String resultCodeStr;
                    if (i == 2) {
                        resultCodeStr = StringDecoder.decode("");
                    } else if (i == 1) {
                        resultCodeStr = StringDecoder.decode("");
                    } else {
                        resultCodeStr = StringDecoder.decode("");
                    }

                    LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + s + StringDecoder.decode("") + resultCodeStr);
                }
            }
        });
    }

    /**
     * Returns the result of RiskControlEngine.init, which initAidRisk treats as success only when
     * it is 0.
     */
    private int initRiskEngine(Context context) {
        IDParams idParams = new IDParams() {
            // 缓存imei的列表对象
            private List<String> idList;
            @Override
            public List<String> getIDList() {
                // Cached after the first non-empty read, so the IMEI is looked up once per
                // IDParams instance.
                if (idList != null) {
                    return idList;
                }

                String imei = null;
                Application application = SceneAdSdk.getApplication();
                if (application != null) {
                    imei = Machine.getIMEI(application);
                }

                // The empty list is returned without caching, so a later call retries the lookup,
                // for example once the application is available.
                if (TextUtils.isEmpty(imei)) {
                    return Collections.emptyList();
                }

                idList = new ArrayList<>(1);
                idList.add(imei);
                return idList;
            }

            @Override
            public String getOaid() {
                return SceneAdSdk.getMdidInfo().getOaid();
            }
        };
        AIDParams params = new AIDParams();
        params.setIDParams(idParams);

        return RiskControlEngine.init(context, params);
    }

    /**
     * 判断是否需要将uuid同步到server
     */
    private boolean shouldBindUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService == null || userService.getWxUserInfo() == null) {
            // 用户并没有登录不要上报
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        // A null cached value never equals a non-empty uuid, so the first bind for a logged-in
        // user goes ahead.
        final String lastUUID = KeyValueStore.getPreferences(StringDecoder.decode("")).getString(UUID_PREF_KEY, null);
        if (TextUtils.equals(lastUUID, uuid)) {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;
        }

        return true;
    }

    public void bindUuidToServer() {
        // All skip rules live in shouldBindUuid, so calling this again with an unchanged cached
        // identifier is a no-op.
        if (!shouldBindUuid(uuid)) return;

        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));

        // 持有局部变量，保证回调时使用申请接口时的uuid
        final String currentUuid = uuid;
        IUserService userService = ServiceLocator.getService(IUserService.class);
        if (userService == null) {
            return;
        }

        // Only the success listener writes the cache; the error path just logs, so a failed bind
        // stores nothing and a later call can send the identifier again.
        userService.bindUuidFormAid(currentUuid, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject post) {
                // 上报成功，缓存uuid
                KeyValueStore.getPreferences(StringDecoder.decode("")).putString(StringDecoder.decode(""), currentUuid);
                LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + currentUuid);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + (volleyError == null ? StringDecoder.decode("") : volleyError.getMessage()));
            }
        });
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * 初始化风控标识
     */
    public void initAidRisk(Context context, SceneAdParams sceneAdParams) {
        // A null context or a disabled flag returns before the engine is touched, so no identifier
        // is requested.
        if (context == null) {
            return;
        }

        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {

            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        // fetchAid runs only after a successful init; a non-zero result is just logged.
        if (initRiskEngine(context) != 0) {
            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode(""));
            fetchAid(sceneAdParams);
        }
    }

    /**
     * 主动获取AID
     */
    public void fetchAid(SceneAdParams sceneAdParams) {
        // The flag is checked again because fetchAid is public and can be called without going
        // through initAidRisk.
        if (sceneAdParams == null || !sceneAdParams.isEnableAidRiskManagement()) {

            LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        int requestCode = requestUuid(sceneAdParams);
        if (LogUtils.isLogEnable()) {
            // Codes 0, 1, -1 and -2 get their own labels; any other code keeps the default label.
            String requestCodeStr = StringDecoder.decode("");
            if (requestCode == 0) {
                requestCodeStr = StringDecoder.decode("");
            } else if (requestCode == 1) {
                requestCodeStr = StringDecoder.decode("");
            } else if (requestCode == -1) {
                requestCodeStr = StringDecoder.decode("");
            } else if (requestCode == -2) {
                requestCodeStr = StringDecoder.decode("");
            }

            LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + requestCodeStr);
        }
    }

}
