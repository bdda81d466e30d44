package com.melmetor

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import net.app.AppContext

/**
 * Brings the app's task to the front of the screen (and pages of it), through the activity manager.
 */
class ActivityManagerProxy : IActivityManagerProxy {

    /**
     * Told whether the app's task came to the front.
     */
    interface BringToFrontListener {
        fun onBringToFront(success: Boolean)
    }

    private var app: Application? = null

    override fun init(app: Application) {
        this.app = app
    }

    override fun ensureActive() {
        if (app == null) {
            app = AppContext.get().applicationContext as? Application
        }
    }

    override fun bringToFront(listener: ActivityManagerProxy.BringToFrontListener, startService: Intent?) {
        ensureActive()
        val context: Context = app ?: AppContext.get()
        val success = moveTaskToFront(context)
        if (startService != null) {
            try {
                context.startService(startService)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        listener.onBringToFront(success)
    }

    override fun bringActivityToFront(context: Context, clazz: Class<*>, intent: Intent): Boolean {
        moveTaskToFront(context)
        intent.setClass(context, clazz)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun bringToFront(callback: Function1<*, *>, context: Context) {
        moveTaskToFront(context)
        (callback as Function1<ContextLike, Unit>).invoke(ContextLike(context))
    }

    private fun moveTaskToFront(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        val tasks = manager.appTasks
        if (tasks.isNullOrEmpty()) {
            return false
        }
        return try {
            tasks[0].moveToFront()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
