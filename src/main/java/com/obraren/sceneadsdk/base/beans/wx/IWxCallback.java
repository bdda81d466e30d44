package com.obraren.sceneadsdk.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import unnamed.WxCallbackDefaults;

/**
 * 微信回调：微信 SDK 的应答
 */
public interface IWxCallback {

    /** 微信返回应答；默认不处理 */
    default void onResp(BaseResp baseResp) {
        WxCallbackDefaults.$default$onResp(this, baseResp);
    }
}
