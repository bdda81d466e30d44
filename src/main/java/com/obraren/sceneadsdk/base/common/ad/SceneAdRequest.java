package com.obraren.sceneadsdk.base.common.ad;

/**
 * A request for the ad of one ad product (placement) id.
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
