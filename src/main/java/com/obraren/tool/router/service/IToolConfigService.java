package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;

/**
 * The app's config for the tool modules (ids, keys, server addresses), routed in by path.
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
     * 0: https, else http
     */
    int getNetMode();

    String getHttpBaseUrl();

    String getHttpsBaseUrl();

    String getHttpLogUrl();

    String getHttpsLogUrl();
}
