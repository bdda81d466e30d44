/*
 * Wraps the UMShareAPI library to sign in to and out of WeChat, turning each listener event into
 * the matching AuthCallback call. login requests the platform user info and copies eleven entries
 * of the result map into a WeChatUserInfo. logout deletes the stored authorization and reports
 * success with a null argument. Both drop every event when the callback is null, and onStart does
 * nothing in either.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 描述：微信登录授权
 */
public class WeChatAuthHelper {

    /**
     * 微信登录授权
     */
    public static void login(Activity activity, final AuthCallback callback) {
        // The outcome arrives only through the listener below, never as a return value of this
        // method.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                /**
                 * 授权开始的回调
                 *
                 * @param platform 平台名称
                 */
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                // The user info object is built only when a callback will receive it. data must be
                // non-null, since it is read without a check. Any key missing from the map leaves
                // its field null, per the Map.get contract.
                if (callback != null) {
                    WeChatUserInfo userInfo = new WeChatUserInfo();
                    userInfo.openId = data.get(StringDecoder.decode(""));
                    userInfo.nickName = data.get(StringDecoder.decode(""));
                    userInfo.sex = data.get(StringDecoder.decode(""));
                    userInfo.province = data.get(StringDecoder.decode(""));
                    userInfo.city = data.get(StringDecoder.decode(""));
                    userInfo.country = data.get(StringDecoder.decode(""));
                    userInfo.headImgUrl = data.get(StringDecoder.decode(""));
                    userInfo.privilege = data.get(StringDecoder.decode(""));
                    userInfo.unionId = data.get(StringDecoder.decode(""));
                    userInfo.language = data.get(StringDecoder.decode(""));
                    userInfo.accessToken = data.get(StringDecoder.decode(""));
                    callback.onSuccess(userInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (callback != null) {
                    // The Throwable is not passed on; the callback gets only a fixed decoded
                    // message, so the cause of the error is lost to the caller.
                    callback.onError(StringDecoder.decode(""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * 微信登出授权
     */
    public static void logout(Activity activity, final AuthCallback callback) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN,
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                        // Success is reported with null, because deleting the authorization yields
                        // no user data; an AuthCallback shared with login must accept a null
                        // argument.
                        if (callback != null)
                            callback.onSuccess(null);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        if (callback != null)
                            callback.onError(StringDecoder.decode(""));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        if (callback != null)
                            callback.onCancel();
                    }
                });
    }
}
