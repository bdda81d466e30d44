package com.obraren.sceneadsdk.base.common.ad;

/**
 * 对一个广告产品（广告位）id 的广告请求。
 */
public class SceneAdRequest {

    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }
}
