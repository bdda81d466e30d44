package com.lorvaria.base.router.main;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.ValueListener;
import unnamed.WeChatUserInfo;

/**
 * 主模块的账号服务（旧）：用户信息、设置、登录、微信登录、启动上报和数据同步
 */
public interface IMainServiceOld extends IProvider {

    /** 请求用户信息 */
    void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** 请求设置 */
    void requestSettings(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** 登录（未登录时先预登录） */
    void login(String mobile, boolean force, ValueListener<Boolean> listener);

    /** 请求绑定状态 */
    void requestBindState(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** 请求用户状态 */
    void requestUserStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    /** 登录（不做预登录） */
    void doLogin(String mobile, boolean force, ValueListener<Boolean> listener);

    /** 重新请求设置 */
    void refreshSettings();

    /** 微信登录 */
    void loginWithWeChat(WeChatUserInfo userInfo, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) throws Exception;

    /** 请求账号状态 */
    void requestAccountState(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    /** 请求额外信息 */
    void requestExtraInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void setStatus(boolean status);

    /** 更新手机号 */
    void updateMobile(String newMobile);

    /** 启动上报 */
    void requestAppStart();

    void setGroup(boolean isGroup);

    /** 同步数据 */
    void syncData();

    /** 释放 */
    void release();
}
