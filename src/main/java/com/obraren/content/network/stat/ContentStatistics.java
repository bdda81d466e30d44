package com.obraren.content.network.stat;

import com.obraren.content.model.ContentConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventTracker;
import unnamed.StringDecoder;

/**
 * The news feed's statistics: an event with the content source it concerns, sent to the analytics.
 */
public final class ContentStatistics {
    private static final String KEY_SOURCE_ID = StringDecoder.decode("");

    private final String event;
    private ContentConfig config;

    private ContentStatistics(String event) {
        this.event = event;
    }

    public static ContentStatistics newRequest(String event) {
        return new ContentStatistics(event);
    }

    public ContentStatistics config(ContentConfig config) {
        this.config = config;
        return this;
    }

    /**
     * Sends the event.
     */
    public void request23() {
        JSONObject properties = new JSONObject();
        if (config != null) {
            try {
                properties.put(KEY_SOURCE_ID, config.sourceId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventTracker.track(event, properties);
    }
}
