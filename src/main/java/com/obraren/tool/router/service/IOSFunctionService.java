package com.obraren.tool.router.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 系统功能模块的服务（统计 SDK 启动、activity 回调），按路径路由获取。
 */
public interface IOSFunctionService extends IProvider {

    void registerCallbacks(Application application);

    boolean isInitialized();

    void P(boolean isAgreedUserProtocol);

    void q0(Application context, String umengAppKey, String umengChannelName,
            String cloudUserId, boolean isDebug, String serverName);
}
