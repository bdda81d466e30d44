package com.obraren.sceneadsdk.base.common.ad;

import java.io.Serializable;

/**
 * 广告入口路径：分类 + 标签
 */
public class SceneAdPath implements Serializable {

    private final String category;
    private final String label;

    public SceneAdPath(String category, String label) {
        this.category = category;
        this.label = label;
    }

    /**
     * 分类
     */
    public String getCategory() {
        return category;
    }

    /**
     * 标签
     */
    public String getLabel() {
        return label;
    }
}
