package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The statistics module's settings, routed in by path.
 */
public interface IStatisticsService extends IProvider {

    String getAppKey();

    String getServerUrl();

    String getTestUrl();
}
