package com.melmetor

import android.app.Application
import android.content.Context
import android.content.Intent
import net.app.AppContext

interface IActivityManagerProxy {
    fun init(app: Application)
    fun bringToFront(listener: ActivityManagerProxy.BringToFrontListener, startService: Intent? = null)
    fun ensureActive()
    fun bringActivityToFront(context: Context, clazz: Class<*>, intent: Intent):Boolean
    fun bringToFront(callback: Function1<*, *>, context: Context = AppContext.get())
}
