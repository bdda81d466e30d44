package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送模块的服务，按路径路由获取。
 */
public interface IPushService extends IProvider {
}
