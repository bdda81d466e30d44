package com.lorvaria.base.bean.home.config;

import androidx.annotation.Keep;

/**
 * 首页一段时间无操作后显示的插屏（广告）配置。
 */
@Keep
public class HomeInsertPageConfigBean {

    /** 0：关闭，其他：开启 */
    private int type;

    /** 两次展示之间的间隔秒数 */
    private int showInterval;

    /** 每天允许展示的次数 */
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
