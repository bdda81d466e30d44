package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ecpm 模块的服务，按路径路由获取。
 */
public interface IEcpmService extends IProvider {
}
