package com.obraren.tool.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The push module's service, routed in by path.
 */
public interface IPushService extends IProvider {
}
