package com.obraren.tool.router.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 心跳（"hi"）模块的服务。
 */
interface IToolHiService : IProvider {
    fun heartbeatCall(count: Int)

    fun handleActivity(activity: Activity)

    fun requestStatus(callback: (Boolean) -> Unit)
}
