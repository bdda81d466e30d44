package com.lorvaria.cleaner.module.home.index.model.bean;

/**
 * 启动接口返回的数据：渠道和深度优化开关
 */
public class AppStartBean {

    /** 渠道 */
    public String channel;

    /** 深度优化 */
    public String deepOptimize;
}
