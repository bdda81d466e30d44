package com.obraren.sceneadsdk.base.services;

import com.android.volley.Response;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.RequestCallback;

/**
 * SDK 用户服务，由 ServiceLocator 按类名加载实现
 */
public interface IUserService extends AppContextProvider {

    /** 从服务端获取用户信息 */
    void getUserInfoFromNet(RequestCallback<UserInfoBean> callback);

    /** 微信登录结果，未登录为 null */
    WxUserLoginResult getWxUserInfo();

    /** 把设备 uuid 绑定到当前用户 */
    void bindUuidFormAid(String uuid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
