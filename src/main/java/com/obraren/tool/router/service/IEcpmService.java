package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The ecpm module's service, routed in by path.
 */
public interface IEcpmService extends IProvider {
}
