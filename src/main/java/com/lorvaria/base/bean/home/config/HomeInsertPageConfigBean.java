package com.lorvaria.base.bean.home.config;

import androidx.annotation.Keep;

/**
 * Config of the insert page (an ad) shown on the home page after a time without any touch.
 */
@Keep
public class HomeInsertPageConfigBean {

    /** 0: off, otherwise on */
    private int type;

    /** seconds between two shows */
    private int showInterval;

    /** shows allowed a day */
    private int showLimit;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }
}
