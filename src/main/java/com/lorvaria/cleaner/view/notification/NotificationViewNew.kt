/*
 * Builds the content of a custom notification as RemoteViews. The constructor wires click pending
 * intents for the whole layout, the boost, CPU cooler, junk clean and power saving buttons, and
 * two configurable function slots. It also fills in the weather and registers one shared receiver
 * for the notification broadcast. A click whose type is TYPE_ACTIVITY opens a transition activity
 * and any other type fires the broadcast, while performAction maps a flag to the feature page it
 * launches. Every ten seconds a worker HandlerThread fires run, which hops to the main thread to
 * recompute the setting value and stale flags, asks NewNotificationManager to refresh, and
 * reschedules itself until stopRefresh ends the loop.
 */
package com.lorvaria.cleaner.view.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FlashlightUtils
import com.blankj.utilcode.util.RomUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean
import com.lorvaria.base.bean.weather.bean.RealTimeBean
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.view.CircleProgressBar
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.ActionLauncher
import unnamed.FeaturePageLauncher
import unnamed.AppStatePrefs
import unnamed.AppGlobals
import unnamed.AppPrefs
import unnamed.CleanRecord
import unnamed.EventTracker
import unnamed.PageEventTracker
import unnamed.NotifyFuncRepository
import unnamed.PowerSavingRecord
import unnamed.StringDecoder
import unnamed.WeatherIconMapper
import unnamed.WeatherStore

class NotificationViewNew : RemoteViews, Runnable {
    /**
     * Flags are single bits: flashlight 1, layout 2, CPU cooler 4, junk clean 8, power saving 16
     * and phone boost 32. They are also passed as the click type and the PendingIntent request
     * code, so FLAG_FLASHLIGHT equals TYPE_ACTIVITY and FLAG_NOTIFY_LAYOUT equals TYPE_BROADCAST.
     */
    object NotificationConstants {
        const val FLAG_FLASHLIGHT: Int = 0x1
        const val FLAG_NOTIFY_LAYOUT: Int = FLAG_FLASHLIGHT shl 1
        const val FLAG_CPU_COOLER: Int = FLAG_NOTIFY_LAYOUT shl 1
        const val FLAG_JUNK_CLEAN: Int = FLAG_CPU_COOLER shl 1
        const val FLAG_POWER_SAVING: Int = FLAG_JUNK_CLEAN shl 1
        const val FLAG_PHONE_BOOST: Int = FLAG_POWER_SAVING shl 1
        @JvmField
        val ACTION_NOTIFY: String = StringDecoder.decode("")

        /**
         * bindClickIntent tests only for TYPE_ACTIVITY (1); every other value, TYPE_BROADCAST (2)
         * included, takes the broadcast path.
         */
        const val TYPE_ACTIVITY: Int = 0x01
        const val TYPE_BROADCAST: Int = TYPE_ACTIVITY shl 1
        @JvmField
        val EXTRA_TYPE: String = StringDecoder.decode("")
        @JvmField
        val EXTRA_VALUE: String = StringDecoder.decode("")
    }

    private var progressBar: CircleProgressBar? = null

    /**
     * Holds the last value passed to applyFlashlight, read back through isReady.
     */
    private var ready = false

    /**
     * Main-looper handler that run uses to move each refresh tick off the worker thread.
     */
    private val mainHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Only supplies the looper that times the ticks; the work of each tick runs on the main
     * thread.
     */
    private val workerThread = HandlerThread(StringDecoder.decode(""))
    private var initialized = false
    /**
     * A stale flag is true when the feature last ran more than STALE_INTERVAL_MS (two hours) ago.
     */
    private var powerStale = false
    /**
     * Starting at -1 means the first updateSetting stores any value other than -1.
     */
    private var lastSetting = -1

    /**
     * Null until scheduleRefresh sets it; onRefreshTick reschedules only when it is set.
     */
    private var refreshHandler: Handler? = null
    private val createdAt: Long

    private var junkStale = false
    /**
     * Slot backgrounds are chosen once per instance by RomUtils.isXiaomi(). The normal one is used
     * for idle slots and the yellow one for the first slot's warning state in bindWeather.
     */
    private val normalBgRes = if (RomUtils.isXiaomi()) R.drawable.notify_mi_normal else R.drawable.notify_func_item_bg_normal
    private val yellowBgRes = if (RomUtils.isXiaomi()) R.drawable.notify_mi_yellow else R.drawable.notify_func_item_bg_yellow

    constructor(layoutId: Int) : super(AppGlobals.getApplication().packageName, layoutId) {
        this.init()
        bindLayout()
        bindPhoneBoost()
        bindCpuCooler()
        bindJunkClean()
        bindPowerSaving()
        scheduleRefresh()
        bindWeather()
        bindFuncItems()
        createdAt = AppStatePrefs.currentTime()
        // The receiver lives in the companion, so each new instance unregisters the one left by an
        // earlier instance before registering a fresh one. This keeps at most one receiver
        // registered through this class.
        if (receiver != null) {
            AppGlobals.getApplication().unregisterReceiver(receiver)
        }
        receiver = null
        val filter = IntentFilter(NotificationConstants.ACTION_NOTIFY)
        receiver = NotificationActionReceiver()
        AppGlobals.getApplication().registerReceiver(receiver, filter)
        PageEventTracker.track(StringDecoder.decode(""), "", "")
    }

    /**
     * 初始化
     */
    private fun init() {
    }

    /**
     * flash control
     */
    fun applyFlashlight(open: Boolean) {
        ready = open
    }

    /**
     * Binds a click action to the view, passing 1 as the value.
     */
    private fun bindClickIntent(viewId: Int, type: Int) {
        bindClickIntent(viewId, type, 1)
    }

    /**
     * Binds a click action to the view: a type of TYPE_ACTIVITY opens the transition
     * activity, any other type sends the notification broadcast.
     */
    private fun bindClickIntent(viewId: Int, type: Int, value: Int) {
        if (type == NotificationConstants.TYPE_ACTIVITY) {
            val intent = Intent()
            intent.setClass(AppGlobals.getApplication(), NotificationTaskAffinityTransitionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(NotificationConstants.EXTRA_TYPE, type)
            intent.putExtra(NotificationConstants.EXTRA_VALUE, value)
            val context: Context? = AppGlobals.getApplication()
            PushAutoTrackHelper.hookIntentGetActivity(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // The request code is the type, so pending intents with the same type and matching
            // intent are one PendingIntent. FLAG_UPDATE_CURRENT then replaces its extras with
            // those of the latest bind.
            val pendingIntent = PendingIntent.getActivity(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            setOnClickPendingIntent(viewId, pendingIntent)
            return
        }

        // The implicit ACTION_NOTIFY intent is caught by the receiver the constructor registers
        // with a filter on that action.
        val intent = Intent(NotificationConstants.ACTION_NOTIFY)
        intent.putExtra(NotificationConstants.EXTRA_TYPE, type)
        intent.putExtra(NotificationConstants.EXTRA_VALUE, value)
        val context: Context? = AppGlobals.getApplication()
        PushAutoTrackHelper.hookIntentGetBroadcast(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val pendingIntent = PendingIntent.getBroadcast(context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, type, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        setOnClickPendingIntent(viewId, pendingIntent)
    }

    /**
     * Starts the worker thread and queues the first tick UPDATE_INTERVAL_MS (10 s) later. run
     * reads refreshHandler only on the main thread at tick time, by which point it has been
     * stored.
     */
    private fun scheduleRefresh() {
        if (workerThread.isAlive) {
            workerThread.quit()
        }
        workerThread.start()
        val handler = Handler(workerThread.looper)
        handler.postDelayed(this, UPDATE_INTERVAL_MS.toLong())
        refreshHandler = handler
    }

    /**
     * cpu bind
     */
    private fun bindCpuCooler() {
        val viewId = R.id.cpu_cooler
        // FLAG_CPU_COOLER (4) is not TYPE_ACTIVITY, so this click sends the broadcast with value 1
        // from the two-argument overload.
        bindClickIntent(viewId, NotificationConstants.FLAG_CPU_COOLER)
    }

    /**
     * flash
     */
    private fun bindFlashlight() {
        var flashlightOn: Boolean
        try {
            // Querying the flashlight can throw; the state is then taken as off.
            flashlightOn = FlashlightUtils.isFlashlightOn()
        } catch (e: Exception) {
            e.printStackTrace()
            flashlightOn = false
        }
        applyFlashlight(flashlightOn)
        bindClickIntent(R.id.flashlight, NotificationConstants.FLAG_FLASHLIGHT)
    }

    /**
     * func layout
     */
    private fun bindFuncItems() {
        //first
        var item = NotifyFuncRepository.getItem(1)
        //set event
        bindClickIntent(R.id.notify_bg_fun1, item.jumpRootKey, 1)
        //set icon
        setImageViewResource(R.id.notify_fun_icon1, item.icon)
        //set name
        setTextViewText(R.id.notify_fun_name1, item.name)
        //second
        item = NotifyFuncRepository.getItem(2)
        //set event
        bindClickIntent(R.id.notify_bg_fun2, item.jumpRootKey, 2)
        //set icon
        setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
        // Slot 1 is bound with value 1 and slot 2 with value 2, so the click's EXTRA_VALUE
        // identifies the slot. Slot 2's background is reset here, while slot 1's background is
        // left to bindWeather.
        setImageViewResource(R.id.notify_fun_icon2, item.icon)
        //set name
        setTextViewText(R.id.notify_fun_name2, item.name)
    }

    private fun bindLayout() {
        // FLAG_NOTIFY_LAYOUT (2) is not TYPE_ACTIVITY, so tapping the whole layout sends the
        // broadcast, with value 0.
        bindClickIntent(R.id.notify_layout, NotificationConstants.FLAG_NOTIFY_LAYOUT, 0)
    }

    /**
     * junk
     */
    private fun bindJunkClean() {
        bindClickIntent(R.id.junk_clean, NotificationConstants.FLAG_JUNK_CLEAN)
        // Passing true forces the junk stale flag to be computed and written even if unchanged.
        updateJunkStale(true)
    }

    /**
     * boost
     */
    private fun bindPhoneBoost() {
        // The setting value is read before the boost button is bound.
        updateSetting(true)
        bindClickIntent(R.id.phone_boost, NotificationConstants.FLAG_PHONE_BOOST)
    }

    /**
     * power
     */
    private fun bindPowerSaving() {
        bindClickIntent(R.id.power_saving, NotificationConstants.FLAG_POWER_SAVING)
        updatePowerStale(true)
    }

    fun isReady(): Boolean {
        return ready
    }

    /**
     * Runs on the worker thread at each tick and only forwards the work to the main thread.
     */
    override fun run() {
        if (mainHandler != null) {
            mainHandler.post { onRefreshTick(this@NotificationViewNew) }
        }
    }

    /**
     * run passes this as the instance. The tick is rescheduled after the main-thread work, so
     * consecutive ticks are at least 10 s apart, measured from the end of one tick's work.
     */
    private fun onRefreshTick(nvn: NotificationViewNew) {
        nvn.updateSetting(false)
        nvn.updateJunkStale(false)
        nvn.updatePowerStale(false)
        NewNotificationManager.getInstance().checkPermissionAndRefresh()
        if (nvn.refreshHandler != null) {
            nvn.refreshHandler!!.postDelayed(nvn, UPDATE_INTERVAL_MS.toLong())
        }
    }

    /**
     * Removes the pending tick and quits the worker looper. It also drops every callback
     * mainHandler has queued, including a tick that run already forwarded.
     */
    fun stopRefresh() {
        if (refreshHandler != null) {
            refreshHandler!!.removeCallbacks(this)
        }
        workerThread.quit()
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Re-binds both slots at most once every six hours (21,600,000 ms), measured from the time
     * stored in AppPrefs.
     */
    fun refreshFuncItemsIfDue() {
        //check time
        if (System.currentTimeMillis() - AppPrefs.getFuncItemRefreshTime() <
            6 * 60 * 60 * 1000.toLong()
        ) {
            return
        }
        //update lastReflashTime
        AppPrefs.setFuncItemRefreshTime(System.currentTimeMillis())
        //refresh
        //first
        var item = NotifyFuncRepository.getItem(1)
        //set event
        bindClickIntent(R.id.notify_bg_fun1, item.jumpRootKey, 1)
        //set icon
        setImageViewResource(R.id.notify_fun_icon1, item.icon)
        //set name
        setTextViewText(R.id.notify_fun_name1, item.name)
        //second
        item = NotifyFuncRepository.getItem(2)
        //set event
        bindClickIntent(R.id.notify_bg_fun2, item.jumpRootKey, 2)
        //set icon
        setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
        // Same binding as bindFuncItems: slot 2's background returns to normal, and slot 1's
        // background and warning are left as they were.
        setImageViewResource(R.id.notify_fun_icon2, item.icon)
        //set name
        setTextViewText(R.id.notify_fun_name2, item.name)
    }

    /**
     * Re-binds one slot from NotifyFuncRepository; for slot 1 it also clears the yellow background
     * and warning that bindWeather may have set. Positions other than 1 and 2 change nothing.
     */
    fun updateFuncItem(position: Int) {
        when (position) {
            1 -> {
                val item = NotifyFuncRepository.getItem(position)
                bindClickIntent(R.id.notify_bg_fun1, item.jumpRootKey, position)
                setImageViewResource(R.id.notify_fun_bg1, normalBgRes)
                setImageViewResource(R.id.notify_fun_icon1, item.icon)
                setViewVisibility(R.id.notify_fun_warning1, View.GONE)
                setTextViewText(R.id.notify_fun_name1, item.name)
            }
            2 -> {
                val item = NotifyFuncRepository.getItem(position)
                bindClickIntent(R.id.notify_bg_fun2, item.jumpRootKey, position)
                setImageViewResource(R.id.notify_fun_bg2, normalBgRes)
                setImageViewResource(R.id.notify_fun_icon2, item.icon)
                setTextViewText(R.id.notify_fun_name2, item.name)
            }
        }
    }

    /**
     * junk stale; unless init is set, the flag is only written when it changes
     */
    fun updateJunkStale(init: Boolean) {
        val isJunkStale: Boolean
        val lastCleanTime = CleanRecord.getLastCleanTime()
        // Example: a last clean three hours ago is past the two-hour limit. With junkStale already
        // true and init false the method returns without writing; with init true it writes true
        // again.
        isJunkStale = if (System.currentTimeMillis() - lastCleanTime > STALE_INTERVAL_MS) {
            if (init || !junkStale) true else return
        } else {
            if (init || junkStale) false else return
        }
        junkStale = isJunkStale
    }

    fun updateSetting(init: Boolean) {
        CommonSettingConfig.getInstance().resetMemoryCache()
        val nextVal = CommonSettingConfig.getInstance().getSettingValue()
        // Only a changed value is stored, and init is not consulted.
        if (nextVal == lastSetting) {
            return
        }
        lastSetting = nextVal
    }

    /**
     * power stale; unless init is set, the flag is only written when it changes
     */
    fun updatePowerStale(init: Boolean) {
        val isPowerStale: Boolean
        val lastTime = PowerSavingRecord.getInstance().getLastPowerSavingTime()
        // Same rule as updateJunkStale, driven by the last power saving time.
        isPowerStale = if (System.currentTimeMillis() - lastTime > STALE_INTERVAL_MS) {
            if (init || !powerStale) true else return
        } else {
            if (init || powerStale) false else return
        }
        powerStale = isPowerStale
    }

    /**
     * weather
     */
    fun bindWeather() {
        val weatherData = WeatherStore.getWeatherJson()
        // Only an empty string returns here. A null or unparsable string reaches the guarded
        // parse, whose failure leaves realTimeBean null.
        if (weatherData != null && weatherData.isEmpty()) {
            return
        }
        var realTimeBean: RealTimeBean? = null
        try {
            val weatherBean = JSON.parseObject(weatherData, GeneralWeatherBean::class.java)
            realTimeBean = weatherBean?.realTimeWeather
        } catch (e: Exception) {
        }
        // Without real-time data nothing is updated, including the slot 1 warning below.
        if (realTimeBean == null) {
            return
        }
        val location = WeatherStore.getLocationName(CommonApp.getInstance().getLocation())
        setTextViewText(R.id.notify_location_title, location)
        setImageViewResource(R.id.notify_weather_icon, WeatherIconMapper.getWeatherIcon(realTimeBean.skyconType))
        //设置温度范围 温度值前暂时先手动减3/加1
        if (RomUtils.isXiaomi()) {
            setTextViewText(R.id.notify_temp_du, (realTimeBean.temperature - 3).toString() + "" + (realTimeBean.temperature + 1).toString() + "")
            setTextViewText(R.id.notify_weather_state, realTimeBean.skycon)
        } else {
            // On other ROMs the temperature field shows the current temperature alone, and the
            // minus 3 / plus 1 range goes after the sky text.
            setTextViewText(R.id.notify_temp_du, realTimeBean.temperature.toString())
            // Example: a temperature of 20 shows the sky text, then 17 and 21 on either side of
            // the separator.
            setTextViewText(R.id.notify_weather_state, "${realTimeBean.skycon} ${(realTimeBean.temperature - 3)}${StringDecoder.decode("")}${(realTimeBean.temperature + 1)}" + "")
        }
        // Slot 1 turns yellow with its warning shown once an hour (3,600,000 ms) has passed since
        // AppPrefs.getLastFuncOneTime(); otherwise both are reset to normal.
        if (System.currentTimeMillis() - AppPrefs.getLastFuncOneTime() >= 60 * 60 * 1000) {
            setImageViewResource(R.id.notify_fun_bg1, yellowBgRes)
            setViewVisibility(R.id.notify_fun_warning1, View.VISIBLE)
        } else {
            setImageViewResource(R.id.notify_fun_bg1, normalBgRes)
            setViewVisibility(R.id.notify_fun_warning1, View.GONE)
        }
    }

    companion object {
        /**
         * Ten seconds between refresh ticks.
         */
        private const val UPDATE_INTERVAL_MS = 10 * 1000

        /**
         * receiver
         */
        private var receiver: NotificationActionReceiver? = null

        /**
         * Two hours, 7,200,000 ms, used by both stale checks.
         */
        private const val STALE_INTERVAL_MS: Long = 2 * 60 * 60 * 1000.toLong()

        /**
         * entry
         */
        @JvmStatic
        fun performAction(context: Context, flag: Int) {
            // The event is recorded for every flag before dispatch. Flags other than the four
            // feature flags, such as FLAG_NOTIFY_LAYOUT or FLAG_FLASHLIGHT, launch nothing.
            EventTracker.onEvent(StringDecoder.decode(""))
            when (flag) {
                //cpu cooler
                NotificationConstants.FLAG_CPU_COOLER -> {
                    FeaturePageLauncher.startCpuCooler(context)
                    ActionLauncher.track(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                //garbage Clean
                NotificationConstants.FLAG_JUNK_CLEAN -> {
                    FeaturePageLauncher.startJunkClean(context, StringDecoder.decode(""))
                    ActionLauncher.track(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                //power
                NotificationConstants.FLAG_POWER_SAVING -> {
                    FeaturePageLauncher.startPowerSaving(context)
                    ActionLauncher.track(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
                //boost
                NotificationConstants.FLAG_PHONE_BOOST -> {
                    //跳转到续航/加速
                    val intent_quicken = Intent()
                    intent_quicken.setClass(context, NewQuickenActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context is not required to be
                    // an activity.
                    intent_quicken.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    FeaturePageLauncher.startActivity(context, intent_quicken)
                    ActionLauncher.track(context, StringDecoder.decode(""), StringDecoder.decode(""))
                }
            }
        }
    }
}
