package com.obraren.tool.router.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The heartbeat ("hi") module's service.
 */
interface IToolHiService : IProvider {
    fun heartbeatCall(count: Int)

    fun handleActivity(activity: Activity)

    fun requestStatus(callback: (Boolean) -> Unit)
}
