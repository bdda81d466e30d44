/*
 * Process-wide holder of the logged-in user's info. It fetches that info from UserInfoApi, caches
 * it in memory and in AppStatePrefs, and notifies listeners. It re-hosts the head image when its
 * URL lacks an expected prefix. A fetch without a callback is a background refresh that retries on
 * error after delays of 0, 1 and 2 s, up to three times. A fetch with a callback sets the counter
 * to the limit, so an error goes straight to that callback. Re-hosting chains requestUploadUrl,
 * onHeadImageResponse, a Glide download started through MainThreadExecutor, and
 * HeadImageLoadListener's upload thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.lorvaria.base.bean.mine.account.UserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfoManager {

    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Shared by both kinds of fetch: 0 starts a fresh background cycle, and MAX_RETRY_COUNT means
     * no retries remain or a callback fetch is running.
     */
    private int retryCount = 0;
    private UserInfoBean userInfo;
    /**
     * Bound to the main looper, so error handling and retry scheduling run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private static volatile UserInfoManager instance;

    private UserInfoManager() {}

    private void uploadHeadImage(final WeChatUserInfo wxUser) {
        try {
            AccountManager.getInstance().getUserService()
                    .requestUploadUrl((reponse) -> {onHeadImageResponse(wxUser, reponse);}
                            , (error) -> {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onHeadImageUrlReady(String url, WeChatUserInfo wxUser) {
        final UserInfoBean uInfo = getUserInfo();
        // Needs both an upload URL and a known user, from memory or prefs, because the user id
        // goes into the upload key.
        if (url != null && uInfo != null) {
            final String path = wxUser.headImgUrl;
            final String userId = uInfo.userId;
            MainThreadExecutor.execute(() -> downloadAndUploadHeadImage(path, userId, url, wxUser));
        }
    }

    public static UserInfoManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager();
                }
            }
        }

        return instance;
    }

    private void retryFetchUserInfo() {
        retryCount++;
        requestUserInfo(null);
    }

    // Retries with a growing delay until the retry limit is reached.
    private void onRequestError(UserInfoCallback callback, VolleyError error) {
        if (retryCount < MAX_RETRY_COUNT) {
            // The delay grows with the count: 0 ms, then 1000, then 2000, each followed by another
            // request; at the limit the error goes to the callback instead.
            final int duration = retryCount * 1000;
            handler.postDelayed(() -> retryFetchUserInfo(), duration);
        } else {
            notifyError(callback, error);
        }
    }

    private void onUserInfoResponse(UserInfoCallback callback, JSONObject response) {
        handleUserInfoResponse(callback, response);
    }

    private void postRequestError(UserInfoCallback callback, VolleyError error) {
        handler.post(() -> onRequestError(callback, error));
    }

    private void onHeadImageResponse(WeChatUserInfo wxUser, JSONObject response) {
        final JSONObject data = response.optJSONObject(StringFog.decrypt(""));
        final String url = data != null ? data.optString(StringFog.decrypt("")) : null;

        onHeadImageUrlReady(url, wxUser);
    }

    private void downloadAndUploadHeadImage(String path, String userId, String serverUrl, WeChatUserInfo wxUser) {
        // asFile downloads to a local File that the listener can hand to the uploader; submit()
        // needs no view target.
        Glide.with(AppGlobals.getContext()).asFile().load(path).listener(
                new HeadImageLoadListener(this, userId, serverUrl, wxUser)
        ).submit();
    }

    private void notifyError(UserInfoCallback callback, VolleyError error) {
        if (callback != null) {
            // Only the error message reaches the callback, through onUserId.
            MainThreadExecutor.execute(() -> callback.onUserId(error.getMessage()));
        }
    }

    /**
     * Drops the singleton; the next getInstance builds a fresh one with retryCount 0 and no cached
     * user. Retries already posted for the old instance still run.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    public void fetchUserInfo(final UserInfoCallback callback) {
        if (callback == null) {
            // A background refresh starts only when no retry cycle is under way (counter 0 or at
            // the limit), and it restarts the count at 0.
            if (retryCount == MAX_RETRY_COUNT || retryCount == 0) {
                retryCount = 0;
                requestUserInfo(null);
            }
        } else {
            // Setting the counter to the limit makes an error skip retries and reach this
            // callback.
            retryCount = MAX_RETRY_COUNT;
            requestUserInfo(callback);
        }
    }

    private void requestUserInfo(final UserInfoCallback callback) {
        try {
            UserInfoApi.getInstance().requestUserInfo(
                    (response) -> {onUserInfoResponse(callback, response);},
                    (error) -> postRequestError(callback, error)
            );
        } catch (Exception e) {
            // A failure thrown while sending goes straight to the callback, with no retry.
            notifyError(callback, new VolleyError(StringFog.decrypt("")));
        }
    }

    public void updateUserInfo(final WeChatUserInfo user, final UserInfoCallback callback) {
        try {
            UserInfoApi.getInstance().updateUserInfo(user, new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                }
            }, new Response.ErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    // This path reports directly from the Volley listener rather than through
                    // MainThreadExecutor, so callback must be non-null here.
                    callback.onUserId(error.toString());
                }
            });
        } catch (Exception e) {
            notifyError(callback, new VolleyError(StringFog.decrypt("")));
        }
    }

    private void handleUserInfoResponse(final UserInfoCallback callback, JSONObject jsonResponse) {
        // The user JSON arrives as a string field inside the response and is parsed with fastjson.
        final String response = jsonResponse.optString(
                StringFog.decrypt("")
        );

        if (DebugFlags.isDebug()) {
            Log.i(StringFog.decrypt(""), StringFog.decrypt("") + response);
        }

        final UserInfoBean userInfo  = JSON.parseObject(response, UserInfoBean.class);

        // Stores through the current singleton rather than this object, so after reset() the
        // response still lands in the live instance.
        UserInfoManager.getInstance().setUserInfo(userInfo);
        // Listeners are told before the callback receives the bean.
        UserInfoChangeNotifier.getInstance().notifyChanged();

        if (callback != null) {
            MainThreadExecutor.execute(() -> {callback.onUserInfo(userInfo);});
        }
    }

    public void setUserInfo(final UserInfoBean userInfo) {
        // Saved in memory first, then persisted as JSON so getUserInfo can restore it after the
        // in-memory copy is gone.
        this.userInfo = userInfo;

        AppStatePrefs.saveUserInfoJson(String.valueOf(JSON.toJSON(userInfo)));

        UserInfoBean currentUser = this.userInfo;
        if (currentUser != null) {
            String headImgUrl = currentUser.headImgUrl;
            // Re-upload the head image unless it already has the expected prefix
            if (headImgUrl != null
                    && !headImgUrl.startsWith(StringFog.decrypt("")))
            {
                WeChatUserInfo wxUserInfo = new WeChatUserInfo();
                // Only the URL is copied over; the upload task later updates this fresh object,
                // not the stored bean.
                wxUserInfo.headImgUrl = userInfo.headImgUrl;
                uploadHeadImage(wxUserInfo);
            }
        }
    }

    public UserInfoBean getUserInfo() {
        // Restores from prefs lazily, and stays null if nothing was saved.
        if (this.userInfo == null) {
            String userInfoJson = AppStatePrefs.getUserInfoJson();
            if (userInfoJson != null) {
                this.userInfo = JSON.parseObject(userInfoJson, UserInfoBean.class);
            }
        }

        return this.userInfo;
    }

    public void unbindWeixin() {
        try {
            // When the response's flag is true, shows a toast, clears the bind flag on the account
            // store's user info, saves it and posts AccountEvent(1) on EventBus; errors are
            // ignored.
            UserInfoApi.getInstance().unbindWeixin(
                    (response) -> {
                        JSONObject data = response.optJSONObject(StringFog.decrypt(""));
                        boolean unBindFlag = data != null && data.optBoolean(StringFog.decrypt(""));
                        if (unBindFlag) {
                            ToastHelper.show(AppGlobals.getContext(), StringFog.decrypt(""));
                            UserInfoBean userInfoBean = AccountManager.getInstance().getUserStore().getUserInfo();
                            userInfoBean.setBindWeixinFlag(false);
                            AccountManager.getInstance().getUserStore().saveUserInfo(userInfoBean);
                            EventBus.getDefault().post(
                                    new AccountEvent(1)
                            );
                        }
                    }
                    , (error) -> {});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBindStateChanged(String bindState) {
    }
}
