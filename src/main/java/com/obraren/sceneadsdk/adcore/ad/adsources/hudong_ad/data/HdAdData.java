package com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data;

/**
 * An ad of the interactive (hudong) ad source, as loaded.
 */
public class HdAdData {
}
