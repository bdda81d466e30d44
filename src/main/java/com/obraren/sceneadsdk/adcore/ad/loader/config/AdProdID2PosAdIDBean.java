package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 产品广告位id 到 广告位id 的映射
 */
public class AdProdID2PosAdIDBean implements Serializable {
    /** 产品里的广告位id */
    public String productID;
    /** 映射到的广告位id */
    public String positionId;
}
