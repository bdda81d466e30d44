/*
 * Routed service that forwards account, settings and status requests to the UserApi and LoginApi
 * singletons and runs the login flow. login checks for a stored user id. Without one it pre-logs
 * in and continues in the callback; with one it goes straight to doLogin. When a listener is
 * given, doLogin chains to fetchConfig whether login succeeded or failed, and fetchConfig stores
 * the group flag and completes the listener. requestAppStart runs only for a logged-in user and
 * hands the reply to handleAppStart, which reports tracking events and may start an ad SDK.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.main.IMainServiceOld;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.module.home.index.model.bean.AppStartBean;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Deprecated
@Route(path = "/main/provider/MainService")
public class MainServiceImpl implements IMainServiceOld {


    /**
     * Set by init and read by handleAppStart for preferences, event tracking and the channel
     * fallback, so init must run before requestAppStart.
     */
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        UserApi.getInstance().requestUserInfo(listener, errorListener);
    }

    @Override
    public void requestSettings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        UserApi.getInstance().requestSettings(listener, errorListener);
    }

    @Override
    public void login(String mobile, boolean force, ValueListener<Boolean> listener) {
        // An empty or null id selects the pre-login path below.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        PageEventTracker.track(StringDecoder.decode(""));

        // 未登录时先预登录,回调后再登录
        if (TextUtils.isEmpty(userId)) {
            PageEventTracker.track(StringDecoder.decode(""));
            // Both callbacks end in doLogin, so login goes ahead whichever form the pre-login
            // result takes; onUserId passes false to the timer where onUserInfo passes true.
            AccountManager.getInstance().getAccount().preLogin(new UserInfoCallback()

            {
                @Override
                public void onUserId(String userId) {
                    PerfTimer.logCostSimple(false);
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    PageEventTracker.track(StringDecoder.decode(""));
                    doLogin(mobile, force, listener);
                }

                @Override
                public void onUserInfo(UserInfoBean user) {
                    PerfTimer.logCostSimple(true);
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSON(user).toString());
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    PageEventTracker.track(StringDecoder.decode(""));
                    doLogin(mobile, force, listener);
                }
            });
        }
        else {
            // With an existing id, the startup tracker is told the user is logged in before login
            // runs.
            StartupTracker.getInstance().onUserLoggedIn();

            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            PageEventTracker.track(StringDecoder.decode(""));

            doLogin(mobile, force, listener);
            PerfTimer.logCostSimple(true);
        }
    }

    @Override
    public void requestBindState(Response.Listener<JSONObject> mListener, Response.ErrorListener mErrorListener) {
    }

    @Override
    public void requestUserStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        UserApi.getInstance().requestUserStatus(listener, errorListener);
    }

    @Override
    public void doLogin(String mobile, boolean force, ValueListener<Boolean> listener) {
        PageEventTracker.track(StringDecoder.decode(listener == null ? "" : ""));
        // The mobile number is stored on UserApi before the login request is issued.
        UserApi.getInstance().setMobile(mobile);
        // Success and failure both continue to fetchConfig, so a failed login still lets the
        // caller finish once config arrives; without a listener nothing follows either way.
        LoginApi.getInstance().login(mobile, force, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PageEventTracker.track(StringDecoder.decode(""));
                if (listener != null) {
                    fetchConfig(listener);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PageEventTracker.track(StringDecoder.decode("") + error.getMessage());
                if (listener != null) {
                    fetchConfig(listener);
                }
            }
        });
    }

    /**
     * 请求配置
     */

    private void fetchConfig(ValueListener<Boolean> listener) {
        LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
        PageEventTracker.track(StringDecoder.decode(""));
        // prefetch starts with a no-op callback, and nothing here waits for its result.
        UserApi.getInstance().prefetch(result -> {});
        LoginApi.getInstance().requestLoginConfig(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PageEventTracker.track(StringDecoder.decode(""));
                // optBoolean yields false when the key is missing, so such a reply saves false.
                boolean isGroup = response.optBoolean(StringDecoder.decode(""));
                PageEventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), String.valueOf(isGroup));
                // The flag is persisted before the listener fires, so code run from onValue
                // already sees it.
                UserGroupPrefs.saveGroupFlag(AppGlobals.get(), isGroup);

                if (listener != null) {
                    listener.onValue(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PageEventTracker.track(StringDecoder.decode("") + error.getMessage());
                if (listener != null) {
                    // On config failure the listener gets a message rather than a value, so
                    // callers need both callbacks to learn that the login flow ended.
                    listener.onMessage(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    public void refreshSettings() {
        // Requests settings and ignores both the reply and any error.
        UserApi.getInstance().requestSettings(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    public void loginWithWeChat(WeChatUserInfo userInfo, Response.Listener<JSONObject> listener, Response.ErrorListener mErrorListener) throws Exception {
        LoginApi.getInstance().loginWithWeChat(userInfo, listener, mErrorListener);
    }

    @Override
    public void requestAccountState(Response.Listener<JSONObject> mListener, Response.ErrorListener mErrorListener) {
        UserApi.getInstance().requestAccountState(mListener, mErrorListener);
    }

    @Override
    public void requestExtraInfo(Response.Listener<JSONObject> mListener, Response.ErrorListener mErrorListener) {
        // Exceptions thrown while issuing the request are only printed, and the listeners hear
        // nothing of them.
        try {
            UserApi.getInstance().requestExtraInfo(mListener, mErrorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setStatus(boolean status) {
    }

    @Override
    public void updateMobile(String newMobile) {
        try {
            // The result and any failure are only logged; no caller is told either way.
            UserApi.getInstance().updateMobile(newMobile, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + error.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestAppStart() {
        // Returning early also skips the startup tracker's finish call and the app-start tracking
        // done in both callbacks.
        String userId = AccountManager.getInstance().getAccount().getUserId();
        // 用户没有登录,不发送请求
        if (TextUtils.isEmpty(userId)) return;

        try {
            LogUtils.log(StringDecoder.decode(""), StringDecoder.decode(""));
            UserApi.getInstance().requestAppStart(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleAppStart(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Even on failure the startup tracker is told that app start finished, as in
                    // the success path in handleAppStart.
                    StartupTracker.getInstance().onAppStartFinished();
                    PerfTimer.logCostWithFlag(false);
                    EventTracker.trackAppStart(false, error.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setGroup(boolean isGroup) {
    }

    @Override
    public void syncData() {
        try {
            UserApi.getInstance().requestSync(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {

    }

    /**
     * Reads a nested object from the reply for the AppStartBean and a boolean setting, then
     * reports a tracking event with channel and group flag. It then marks startup finished, may
     * initialise an ad SDK with a channel, and reports success.
     */
    private void handleAppStart(JSONObject response) {
        if (DebugFlags.isDebug()) {
            // Debug-only logging; the same nested object is logged once immediately and once on
            // the main thread.
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + response.optJSONObject(StringDecoder.decode("")).toString());
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log(StringDecoder.decode(""), StringDecoder.decode("") + response.optJSONObject(StringDecoder.decode("")).toString());
                }
            });
        }


        // The reply must contain the nested object, because optJSONObject returns null otherwise
        // and the chained call then throws.
        AppStartBean appStartBean = JSON.parseObject(response.optJSONObject(StringDecoder.decode("")).optString(StringDecoder.decode("")), AppStartBean.class);

        Map params = new HashMap<>();
        params.put(StringDecoder.decode(""), appStartBean.channel);
        // The stored user-group flag chooses which of two values is sent.
        params.put(StringDecoder.decode(""), StringDecoder.decode(UserGroupPrefs.isFlagEnabled(context) ? "" : ""));
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        SdkEventTracker.getInstance(context).track(StringDecoder.decode(""), params);

        // optBoolean gives false when the field is missing, and the setting is then switched off.
        boolean isLngOrLat = response.optJSONObject(StringDecoder.decode("")).optBoolean(StringDecoder.decode(""));
        CommonSettingConfig.getInstance().setLngOrLat(isLngOrLat);
        StartupTracker.getInstance().onAppStartFinished();

        // The ad SDK is initialised only when deepOptimize matches a fixed value, ignoring case.
        if (!TextUtils.isEmpty(appStartBean.deepOptimize) && StringDecoder.decode("").equalsIgnoreCase(appStartBean.deepOptimize)
                && StringDecoder.decode("").equals(StringDecoder.decode(""))) {
            String channel;

            // The reply's channel takes priority; ChannelUtils supplies the app's channel when the
            // reply's channel is empty or null.
            if (!TextUtils.isEmpty(appStartBean.channel)) {
                channel = appStartBean.channel;
            } else {
                channel = ChannelUtils.getChannel(context);
            }

            SceneAdSdk.initCsjUroiSdk(StringDecoder.decode(""), channel);
        }

        // Success is reported with the reply's channel even when the fallback channel was used
        // above.
        EventTracker.trackAppStart(true, appStartBean.channel);


        PerfTimer.logCostWithFlag(true);
    }
}
