package com.obraren.content.model;

/**
 * The content source the news feed is loaded from.
 */
public class ContentConfig {
    /** The content source's id (the traffic id of the feed). */
    public String sourceId;

    public ContentConfig(String sourceId) {
        this.sourceId = sourceId;
    }
}
