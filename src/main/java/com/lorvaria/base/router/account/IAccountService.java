package com.lorvaria.base.router.account;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorvaria.base.bean.mine.account.UserInfoBean;

import unnamed.AuthCallback;
import unnamed.ThirdPartyAuthCallback;
import unnamed.UserInfoCallback;
import unnamed.WeChatUserInfo;

/**
 * 账号服务：用户信息的读写、登录和第三方授权
 */
public interface IAccountService extends IProvider {

    UserInfoBean getUserInfo();

    void saveUserInfo(UserInfoBean userInfo);

    String getUserToken();

    String getAccountId();

    /** 登录（取得用户 id 和用户信息） */
    void login(UserInfoCallback callback);

    /** 微信授权 */
    void authorize(Activity activity, AuthCallback callback);

    /** 微信授权（context 所在的 Activity） */
    void authorizeWeChat(Context context, AuthCallback callback);

    /** 其他第三方授权 */
    void authorize(Activity activity, String type, ThirdPartyAuthCallback callback);

    /** 授权后取得用户信息 */
    void requestUserInfo(WeChatUserInfo weChatUserInfo, UserInfoCallback callback);

    /** 把微信资料同步到服务端 */
    void syncWeChatInfo(WeChatUserInfo weChatUserInfo, UserInfoCallback callback);
}
