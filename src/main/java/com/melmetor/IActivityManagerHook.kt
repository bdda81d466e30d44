package com.melmetor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import net.app.AppContext

interface IActivityManagerHook {
    fun init(app: Application)
    fun bringToFront(listener: ActivityManagerProxy.BringToFrontListener, startService: Intent? = null)
    fun ensureActive()
    fun <T : Activity> bringActivityToFront(context: Context, clazz: Class<T>, intent: Intent):Boolean
    fun bringToFront(callback: Function1<ContextLike, Unit>, context: Context = AppContext.get())
}
