package com.obraren.tool.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 启动模块的服务，按路径路由获取。
 */
interface ILaunchModuleService : IProvider {
    /**
     * 向启动模块请求其标志，并交给回调。
     */
    fun registerCallback(callback: (Boolean) -> Unit)
}
