package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * Told how an ad of the interactive (hudong) ad source goes.
 */
public interface HdAdCallback {

    void onAdLoaded(HdAdData hdAdData);

    void onClose();

    void onFail(String msg);

    void onAdClick();
}
