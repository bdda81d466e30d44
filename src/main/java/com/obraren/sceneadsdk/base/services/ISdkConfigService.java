package com.obraren.sceneadsdk.base.services;

import unnamed.AppContextProvider;

/**
 * SDK 配置服务
 */
public interface ISdkConfigService extends AppContextProvider {

    /**
     * 当前城市
     */
    String getCity();
}
