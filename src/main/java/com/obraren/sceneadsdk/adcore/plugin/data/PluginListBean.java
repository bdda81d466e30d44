package com.obraren.sceneadsdk.adcore.plugin.data;

import java.io.Serializable;

/**
 * 插件列表项
 */
public class PluginListBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
