package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计模块的设置，按路径路由获取。
 */
public interface IStatisticsService extends IProvider {

    String getAppKey();

    String getServerUrl();

    String getTestUrl();
}
