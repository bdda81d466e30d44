package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 接收互动（hudong）广告源的广告的进展。
 */
public interface HdAdCallback {

    void onAdLoaded(HdAdData hdAdData);

    void onClose();

    void onFail(String msg);

    void onAdClick();
}
