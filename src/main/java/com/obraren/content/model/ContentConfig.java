package com.obraren.content.model;

/**
 * 新闻流加载所用的内容源。
 */
public class ContentConfig {
    /** 内容源的 id（信息流的流量 id）。 */
    public String sourceId;

    public ContentConfig(String sourceId) {
        this.sourceId = sourceId;
    }
}
