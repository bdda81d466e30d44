package com.obraren.sceneadsdk.adcore.ad.loader.config;

import java.io.Serializable;

/**
 * 一个广告源的应用配置
 */
public class AdSourceIDConfig implements Serializable {
    /** 出价方式，未配置时为 null */
    public Integer bidType;
}
