package com.obraren.tool.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The launch module's service, routed in by path.
 */
interface ILaunchModuleService : IProvider {
    /**
     * Asks the launch module for its flag and hands it to the callback.
     */
    fun registerCallback(callback: (Boolean) -> Unit)
}
