package com.obraren.sceneadsdk.adcore.global;

/**
 * 加载器提供的广告形式
 */
public enum AdSourceType {
    /** 无法展示的异常广告 */
    ERROR,
    /** 信息流 */
    FEED,
    /** 激励视频 */
    REWARD_VIDEO,
    /** 开屏 */
    SPLASH
}
