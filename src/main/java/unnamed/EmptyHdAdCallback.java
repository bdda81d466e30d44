/*
 * Implements HdAdCallback with empty bodies, for callers that need no load, close, fail or click
 * handling.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public class EmptyHdAdCallback implements HdAdCallback {
    @Override
    public void onAdLoaded(HdAdData hdAdData) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onAdClick() {

    }
}
