package com.obraren.tool.router.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The system-functions module's service (analytics SDK start, activity callbacks), routed in by path.
 */
public interface IOSFunctionService extends IProvider {

    void registerCallbacks(Application application);

    boolean isInitialized();

    void P(boolean isAgreedUserProtocol);

    void q0(Application context, String umengAppKey, String umengChannelName,
            String cloudUserId, boolean isDebug, String serverName);
}
