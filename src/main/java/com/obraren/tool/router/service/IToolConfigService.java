package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * 应用为工具模块提供的配置（id、key、服务器地址），按路径路由获取。
 */
public interface IToolConfigService extends IProvider {

    SceneAdParams getAdParams();

    String getPrdId();

    String getAppKey();

    String getAppSecret();

    String getChannelName();

    String getUserKey();

    String getOaid();

    int getSdkVersion();

    /**
     * 0：https，其他：http
     */
    int getNetMode();

    String getHttpBaseUrl();

    String getHttpsBaseUrl();

    String getHttpLogUrl();

    String getHttpsLogUrl();
}
