/*
 * Provides a base widget provider whose lifecycle callbacks each run the platform behaviour and
 * then send one LogReporter report. It also offers static helpers that build activity, broadcast
 * and service PendingIntents. Each helper calls a PushAutoTrackHelper hook with the request before
 * creating the PendingIntent, and a second hook with the result afterwards, so the tracking
 * library sees both sides of one request. The helpers share no state, and they return null when
 * the context is null or any step throws.
 */
package com.obraren.tool.desktop.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import kotlin.jvm.JvmStatic

import unnamed.LogReporter
import unnamed.StringDecoder

/**
 * Open so concrete widget providers can extend it and inherit the report on every lifecycle
 * callback.
 */
open class BaseAppWidgetProvider : AppWidgetProvider() {
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // The super call runs first, so the report follows the default handling; each override
        // below keeps this order.
        LogReporter.report(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        LogReporter.report(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        LogReporter.report(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    /**
     * AppWidgetProvider.onReceive dispatches to the callbacks above, so one widget broadcast can
     * yield two reports: one from the dispatched callback and then this one.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        LogReporter.report(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogReporter.report(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogReporter.report(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    companion object {

        @JvmStatic
        fun getActivityIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            try {
                // A null context returns before any hook runs, so nothing is tracked for it.
                if (context == null) return null
                PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags)
                val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags)
                // The post-hook gets the created PendingIntent, which the platform returns as null
                // when FLAG_NO_CREATE is passed and no match exists.
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, requestCode, intent, flags)
                return pendingIntent
            } catch (e: Exception) {
                //ignore
            }
            // Reached only after a caught exception, which callers see as a null result.
            return null
        }

        @JvmStatic
        fun getBroadcastIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            try {
                if (context == null) return null
                PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, flags)
                // Same hook-create-hook order as the activity helper, with the broadcast variants.
                val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, requestCode, intent, flags)
                return pendingIntent
            } catch (e: Exception) {
                //ignore
            }
            return null
        }


        @JvmStatic
        fun getServiceIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            try {
                if (context == null) return null
                PushAutoTrackHelper.hookIntentGetService(context, requestCode, intent, flags)
                // Same hook-create-hook order, with the service variants.
                val pendingIntent = PendingIntent.getService(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetService(pendingIntent, context, requestCode, intent, flags)
                return pendingIntent
            } catch (e: Exception) {
                //ignore
            }
            return null
        }

    }
}
