package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvaria.base.bean.mine.account.UserInfoBean;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.cleaner.R;

import org.json.JSONObject;

/**
 * 账号服务的实现：用户信息由 UserInfoManager 保存和请求，微信授权交给 WeChatAuthHelper
 */
public class AccountServiceImpl implements IAccountService {

    @Override
    public void init(Context context) {
    }

    @Override
    public UserInfoBean getUserInfo() {
        return UserInfoManager.getInstance().getUserInfo();
    }

    @Override
    public void saveUserInfo(UserInfoBean userInfo) {
        UserInfoManager.getInstance().setUserInfo(userInfo);
    }

    @Override
    public String getUserToken() {
        UserInfoBean userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.accessToken;
    }

    @Override
    public String getAccountId() {
        UserInfoBean userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.userId;
    }

    public String getUserId() {
        return getAccountId();
    }

    @Override
    public void login(UserInfoCallback callback) {
        UserInfoManager.getInstance().fetchUserInfo(callback);
    }

    /** 未登录时先取得用户 id */
    public void preLogin(UserInfoCallback callback) {
        login(callback);
    }

    /** 请求一次用户信息，结果交给 callback */
    public void addUserInfoCallback(UserInfoCallback callback) {
        UserInfoManager.getInstance().fetchUserInfo(callback);
    }

    @Override
    public void authorize(Activity activity, AuthCallback callback) {
        WeChatAuthHelper.login(activity, callback);
    }

    @Override
    public void authorizeWeChat(Context context, AuthCallback callback) {
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        if (activity == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        WeChatAuthHelper.login(activity, callback);
    }

    /**
     * 只接入了微信授权，其他方式的授权回调失败
     */
    @Override
    public void authorize(Activity activity, String type, ThirdPartyAuthCallback callback) {
        if (callback != null) {
            callback.onError(Utils.getApp().getString(R.string.account_auth_unsupported, type));
        }
    }

    @Override
    public void requestUserInfo(WeChatUserInfo weChatUserInfo, UserInfoCallback callback) {
        UserInfoManager.getInstance().fetchUserInfo(callback);
    }

    @Override
    public void syncWeChatInfo(WeChatUserInfo weChatUserInfo, UserInfoCallback callback) {
        UserInfoManager.getInstance().updateUserInfo(weChatUserInfo, callback);
    }

    /** 请求头像上传地址 */
    public void requestUploadUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        UserInfoApi.getInstance().requestUploadUrl(listener, errorListener);
    }

    /** 头像上传后保存新的头像地址 */
    public void updateHeadImage(String headImgUrl) {
        UserInfoBean userInfo = getUserInfo();
        if (userInfo != null) {
            userInfo.setHeadImgUrl(headImgUrl);
            saveUserInfo(userInfo);
        }
    }
}
