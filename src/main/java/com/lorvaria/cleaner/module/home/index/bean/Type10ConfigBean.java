package com.lorvaria.cleaner.module.home.index.bean;

import androidx.annotation.Keep;

/**
 * 用户在首页按返回键时展示的广告配置。
 */
@Keep
public class Type10ConfigBean {

    /** 广告是否在退出弹窗之前展示 */
    public boolean priorityAd;

    /** 两次返回键广告之间的间隔秒数 */
    public long adDuration;
}
