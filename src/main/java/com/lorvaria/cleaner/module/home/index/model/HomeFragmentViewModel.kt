/*
 * Builds the home screen's three data blocks (a top junk-scan status, a middle list of feature
 * cards and a bottom list of tool entries) and publishes each through a MutableLiveData that a
 * fragment can observe. The init block fills all three when the object is constructed. refreshData
 * later re-checks them against timestamps from ExpiryStore and AppStatePrefs, using the ten- and
 * thirty-minute constants in the companion. The top block is driven by a Timer that steps through
 * the installed package list and posts a growing, randomly generated size; isJunkScanning is
 * shared between that timer and refreshTopData. Cards and tools are changed in place and the same
 * list is posted again, so observers get the same instances with new field values.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SpanUtils
import com.lorvaria.base.CommonApp
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.utils.HomeCleanViewState
import com.lorvaria.cleaner.utils.SpanUtil
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.BottomTool
import unnamed.DateUtils
import unnamed.DisplayUtils
import unnamed.AppStatePrefs
import unnamed.ExpiryStore
import unnamed.HomeStateBus
import unnamed.JunkFileScanner
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.MiddleFeature
import unnamed.PackageRepository
import unnamed.RuntimePermissionHelper
import unnamed.SizeFormatter
import unnamed.StringDecoder
import unnamed.TopScanData

/**
 * Every secondary constructor delegates to the primary one, so the init block runs before activity
 * or fragment is assigned; both are still null while the three init methods execute.
 */
class HomeFragmentViewModel() : ViewModel() {

    private var activity: Activity? = null
    private var fragment: Fragment? = null

    var current = MutableLiveData<String>()

    /**
     * Set once by initMiddleData. refreshMiddleData then edits these same MiddleFeature objects
     * and posts the list again.
     */
    var middleFeaturesList = MutableLiveData<List<MiddleFeature>>()

    /**
     * Filled by initBottomToolsData, which posts the list before its main-thread block appends
     * more tools to the same list object.
     */
    var bottomToolsList = MutableLiveData<List<BottomTool>>()

    /**
     * scanState is 1 while the simulated scan runs, 2 when it ends with junkScanTime still stale,
     * and 3 when there is nothing to show.
     */
    var topScanData = MutableLiveData<TopScanData>()

    /**
     * Supplies the temperatures, the scan's starting index and its size increments. The Kotlin
     * range random() calls elsewhere use their own default source.
     */
    private var mRandom = Random()

    /**
     * The top data comes first, so refreshTopData may already have scheduled the scan timer before
     * the card and tool lists are built.
     */
    init {
        initTopData()
        initMiddleData()
        initBottomToolsData()
    }

    constructor(activity: Activity) : this() {
        this.activity = activity
    }

    constructor(fragment: CleanModuleFragment) : this() {
        this.fragment = fragment
    }

    constructor(fragment: HomeFragmentEx) : this() {
        this.fragment = fragment
    }

    /**
     * The permission callback decides the summary: result 1 subscribes to HomeStateBus and
     * rewrites the summary on each NORMAL or CLEAN state, result 2 sets a fixed text, and any
     * other result leaves the item untouched. Nothing is posted here, so a change reaches
     * observers only when the list is posted again.
     */
    private fun asyncRefreshVideoSize(item: MiddleFeature, fragment: Fragment) {
        RuntimePermissionHelper.checkFragmentPermissions(fragment) { result ->
            if (result == 1) {
                HomeStateBus.observeState { state: HomeCleanViewState ->
                    when (state) {
                        HomeCleanViewState.NORMAL -> {
                            item.summary = SpannableStringBuilder(StringDecoder.decode(""))
                        }
                        HomeCleanViewState.CLEAN -> {
                            val sizeText = JunkFileScanner.getVideoSizeText()
                            // The current video size text from JunkFileScanner is formatted into
                            // an HTML template before being parsed into a Spanned.
                            item.summary = Html.fromHtml(String.format(StringDecoder.decode(""), sizeText))
                        }
                        else -> {
                        }
                    }
                }
            } else if (result == 2) {
                item.summary = SpannableStringBuilder(StringDecoder.decode(""))
            }
        }
    }

    private fun initTopData() {
        // Posts a zero-size state 1 placeholder first, so the header has a value before
        // refreshTopData decides whether to start a scan.
        topScanData.postValue(TopScanData(0L, 1, "", StringDecoder.decode("")))
        refreshTopData()
    }

    private fun initMiddleData() {
        // This gives a value in [8, 15): a nextFloat of 0.5 yields 8 + 0.5 × 7 = 11.5.
        val temperature = 8 + mRandom.nextFloat() * (15 - 8)
        val formatTemperature = String.format(StringDecoder.decode(""), temperature)
        val features = mutableListOf<MiddleFeature>()
        // If a boost happened today within the last thirty minutes, the card shows the blue icon
        // and is not highlighted (last argument false). Otherwise it gets random figures and is
        // highlighted.
        if (isHadBoost()){

            var summary = SpannableStringBuilder(StringDecoder.decode(""))

            features.add(
                MiddleFeature(StringDecoder.decode(""), summary,
                    R.drawable.ic_easy_accelerate_blue, StringDecoder.decode(""), false)
            )

        }else {

            // Both ranges are inclusive, so number is 50 to 400 and float is 10 to 29.
            val number = (50..400).random().toString()
            val float = (10..29).random().toString()

            var summary: SpannableStringBuilder
            val text = number + "" + float + StringDecoder.decode("")
            summary = SpannableStringBuilder(text)

            // The first span covers number.length + float.length + 1 characters: with number "123"
            // and float "15", the split falls at index 6. The second span covers the rest of the
            // text.
            summary.setSpan(
                AbsoluteSizeSpan(DisplayUtils.dpToPx(12f)),
                0,
                (number.length + float.length + 1),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            summary.setSpan(
                AbsoluteSizeSpan(DisplayUtils.dpToPx(12f)),
                (number.length + float.length + 1),
                text.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            // EXCLUSIVE_INCLUSIVE keeps the colour from spreading to text inserted at the start,
            // but lets it extend over text appended at the end.
            summary.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            // The card receives this SpanUtils text instead of the builder above: two coloured
            // segments, the second a random integer from 10 to 30.
            summary = SpanUtils.with(null)
                .append(StringDecoder.decode(""))
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .append("${(10..30).random()}")
                .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                .create()

            features.add(
                MiddleFeature(StringDecoder.decode(""), summary,
                    R.drawable.ic_easy_accelerate, StringDecoder.decode(""), true)
            )

        }

        // The virus card is highlighted when virusScanTime was never set (0) or is more than
        // thirty minutes old. Otherwise it shows the blue icon and is not highlighted.
        if (isDirty(ExpiryStore.getInstance().virusScanTime,TIME_INTERVAL_MILLS)) {
            features.add(
                MiddleFeature(StringDecoder.decode(""), Html.fromHtml( String.format(StringDecoder.decode(""),StringDecoder.decode(""))),
                    R.drawable.ic_easy_accelerate_guard_virus, StringDecoder.decode(""), true)
            )
        }else {
            features.add(
                MiddleFeature(StringDecoder.decode(""), SpannableStringBuilder(StringDecoder.decode("")),
                    R.drawable.ic_easy_accelerate_guard_virus_blue, StringDecoder.decode(""), false)
            )
        }

        // The power-save card is highlighted unless powerSaveTime is today and no more than thirty
        // minutes old. Only that case gets the blue, non-highlighted card.
        if (DateUtils.isSameDay(ExpiryStore.getInstance().powerSaveTime,System.currentTimeMillis())) {
            // 当天已做过省电扫描时，超过30分钟视为需要再次扫描
            if (isDirty(ExpiryStore.getInstance().powerSaveTime,TIME_INTERVAL_MILLS)) {
                features.add(
                    MiddleFeature(StringDecoder.decode(""), SpanUtils.with(null)
                        .append(StringDecoder.decode(""))
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .append("${(10..30).random()}")
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .create(),
                        R.drawable.ic_power_saving, StringDecoder.decode(""), true)
                )
            }else {
                features.add(
                    MiddleFeature(StringDecoder.decode(""), SpannableStringBuilder(StringDecoder.decode("")),
                        R.drawable.ic_power_saving_blue, StringDecoder.decode(""), false)
                )
            }
        }else {
            features.add(
                MiddleFeature(StringDecoder.decode(""), SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .append("${(10..30).random()}")
                    .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                    .create(),
                    R.drawable.ic_power_saving, StringDecoder.decode(""), true)
            )
        }



        // postValue applies the value later on the main thread, so reading
        // middleFeaturesList.value right after construction can still return null.
        middleFeaturesList.postValue(features)

    }

    private fun initBottomToolsData() {
        val toolsList = mutableListOf<BottomTool>()
        // Each BottomTool here starts at state 2; refreshBottomToolsData and postUnlockResult
        // later change state and subtitle by matching on route.
        var summary = SpanUtil.builder().addColored(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode(""))).add(StringDecoder.decode(""))
        toolsList.add(
            BottomTool(
                StringDecoder.decode(""),
                summary.build(),
                R.drawable.ic_easy_accelerate_guard_wechat,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode(""))
            )
        )
        summary = SpanUtil.builder().add(StringDecoder.decode("")).addColored(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        // Kept in a variable because the main-thread block below replaces its summary with the
        // installed-app count.
        val bottomToolTianqi = BottomTool(
            StringDecoder.decode(""),
            summary.build(),
            R.drawable.ic_system_file,
            StringDecoder.decode(""),
            2,
            Uri.parse(StringDecoder.decode(""))
        )
        toolsList.add(bottomToolTianqi)
        summary = SpanUtil.builder().add(StringDecoder.decode("")).setColored(StringDecoder.decode(""), Color.parseColor(StringDecoder.decode("")))
        // Only two tools are in the list at this point. The two added on the main thread go into
        // the same list object, which this method does not post again.
        bottomToolsList.postValue(toolsList)
        // The package count from PackageRepository is written into the text with a suffix, and the
        // same count is passed again to setColored.
        val appCountSummary = SpanUtil.builder().add(
            PackageRepository.of(CommonApp.getInstance().getContext())
                .packages().size.toString() + StringDecoder.decode("")
        )
            .setColored(
                PackageRepository.of(CommonApp.getInstance().getContext())
                    .packages().size.toString(), Color.parseColor(StringDecoder.decode(""))
            )
        // Runs on the main thread after construction. It overwrites the second tool's summary and
        // appends the temperature and battery tools.
        MainThreadExecutor.execute {
            bottomToolTianqi.summary = appCountSummary.build()

            val bottomToolKongqi =
                BottomTool(
                    StringDecoder.decode(""),
                    Html.fromHtml(
                        String.format(
                            StringDecoder.decode("")
                        )
                    ),
                    R.drawable.ic_temperature,
                    StringDecoder.decode(""),
                    2,
                    Uri.parse(StringDecoder.decode(""))
                )
            toolsList.add(bottomToolKongqi)

            val batterySummary = SpanUtil.builder().add(StringDecoder.decode(""))
            val bottomToolDianchi = BottomTool(
                StringDecoder.decode(""),
                batterySummary.build(),
                R.drawable.ic_battery,
                StringDecoder.decode(""),
                2,
                Uri.parse(StringDecoder.decode(""))
            )
            toolsList.add(bottomToolDianchi)
        }
    }

    /**
     * The checks run in order. A scan in progress only logs. When junkScanTime is over ten minutes
     * old (or 0), a shown result (state 2) is kept and any other state starts a new simulated
     * scan. A recent junkScanTime posts state 3 with size 0: for example, a scan five minutes ago
     * gives state 3.
     */
    private fun refreshTopData() {

        if (isJunkScanning) {
            Logger.logInfo(StringDecoder.decode(""))
            return
        }

        if (isDirty(ExpiryStore.getInstance().junkScanTime,MINUTE_10)) {
            if (topScanData.value?.scanState == 2) {
                Logger.logInfo(StringDecoder.decode(""))
                return
            }
        }

        if (isDirty(ExpiryStore.getInstance().junkScanTime,MINUTE_10)) {
            generateRandomJunk()
            return
        }

        topScanData.postValue(TopScanData(0L, 3, "", ""))

    }

    /**
     * nextInt excludes its bound, so the start index lies in [0, size / 2]. With 40 packages it
     * starts between 0 and 20, giving 20 to 40 ticks. With no packages the first tick ends at once
     * with size 0.
     */
    fun generateRandomJunk() {
        val packages = PackageRepository.of(CommonApp.getInstance().getContext()).packages()
        var index = mRandom.nextInt(packages.size / 2 + 1)
        // This one instance is changed and posted on every tick, so observers see the same object
        // with updated fields.
        val topData = TopScanData(0, 1, "", "")
        // 每 100ms 模拟扫描一个应用并累加随机的垃圾大小
        val timer = Timer()
        // The first tick comes after 100 ms and then every 100 ms, on the Timer's own thread; that
        // is why every update goes through postValue.
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    // Once past the last package, the timer stops and a new TopScanData with the
                    // accumulated size is posted. It gets state 2 if junkScanTime is still stale
                    // and state 3 otherwise, and then isJunkScanning is cleared.
                    if (index >= packages.size) {
                        timer.cancel()
                        if (isDirty(ExpiryStore.getInstance().junkScanTime,MINUTE_10)) {
                            val newTopData = TopScanData(topData.size, 2, "", topData.sizeText)
                            topScanData.postValue(newTopData)
                        } else {
                            val newTopData = TopScanData(topData.size, 3, "", topData.sizeText)
                            topScanData.postValue(newTopData)
                        }
                        isJunkScanning = false
                        return
                    }
                    // The flag is only raised on the first tick, 100 ms after scheduling, and
                    // stays true until the final tick clears it.
                    isJunkScanning = true
                    topData.scanState = 1
                    // The name of the app at the current index is shown as the one being scanned.
                    topData.appName = AppUtils.getAppName(packages[index].packageName)
                    if (isDirty(ExpiryStore.getInstance().junkScanTime,MINUTE_10)) {
                        // Each app adds 2,000,000 to 6,000,000 to the running total: a nextFloat
                        // of 0.25 adds 3,000,000. The sum is truncated to Long.
                        topData.size = (topData.size + (mRandom.nextFloat() * 4000000 + 2000000)).toLong()
                        topData.sizeText = SizeFormatter.format(topData.size)
                    }else {
                        // If junkScanTime becomes recent during the run, the total drops back to 0
                        // on the next tick.
                        topData.size = 0L
                        topData.sizeText = StringDecoder.decode("")
                    }
                    index++
                    topScanData.postValue(topData)
                }
            },
            100, 100
        )
    }


    /**
     * Written by the timer thread in generateRandomJunk and read by refreshTopData to skip
     * starting a second scan.
     */
    internal var isJunkScanning: Boolean = false

    /**
     * Returns true for a time never recorded (0) or one older than refreshTime. The comparison is
     * strict: with refreshTime 600000, exactly 600000 ms elapsed is false and 600001 is true.
     */
    fun isDirty(visitTime:Long,refreshTime:Long): Boolean{
        return visitTime == 0L || System.currentTimeMillis() - visitTime > refreshTime
    }

    /**
     * Cards are matched by key and changed in place. The method returns without doing anything if
     * no list value has been applied yet.
     */
    private fun refreshMiddleData() {

        var summary: SpannableStringBuilder
        val features = middleFeaturesList.value ?: return
        features.forEach {
            if (it.key == StringDecoder.decode("")) {

                if (isDirty(ExpiryStore.getInstance().wechatTime,TIME_INTERVAL_MILLS)) {
                    // The temperature is truncated to Int here, so it is a whole number from 8 to
                    // 14.
                    val cold = (8 + mRandom.nextFloat() * (15 - 8)).toInt().toString()
                    val formatTemperature = String.format(StringDecoder.decode(""), cold)

                    it.summary = Html.fromHtml(formatTemperature)
                    it.highLight = true
                    it.iconRes = R.drawable.ic_easy_accelerate_guard_wechat
                }else {
                    it.summary = SpannableStringBuilder(StringDecoder.decode(""))
                    it.highLight = false
                    it.iconRes = R.drawable.ic_easy_accelerate_guard_wechat_blue
                }
            }else if (it.key == StringDecoder.decode("")){
                if (isDirty(ExpiryStore.getInstance().virusScanTime,TIME_INTERVAL_MILLS)) {

                    // Formats an HTML template with a second decoded string and parses it, as
                    // initMiddleData does for the same card.
                    val gaofengxian = String.format(StringDecoder.decode(""),StringDecoder.decode(""))

                    it.summary = Html.fromHtml(gaofengxian)
                    it.highLight = true
                    it.iconRes = R.drawable.ic_easy_accelerate_guard_virus
                }else {
                    it.summary = SpannableStringBuilder(StringDecoder.decode(""))
                    it.highLight = false
                    it.iconRes = R.drawable.ic_easy_accelerate_guard_virus_blue
                }
            }else if(it.key == StringDecoder.decode("")) {
                // 如果是当天，并且距离刷新时间少于 30 分钟则已加速
                if (isHadBoost()){
                    it.summary = SpannableStringBuilder(StringDecoder.decode(""))
                    it.highLight = false
                    it.iconRes = R.drawable.ic_easy_accelerate_blue
                }else {

                    // Rebuilds the same random figure and spans as the non-boosted branch of
                    // initMiddleData, but keeps the span version as the summary.
                    val number = (50..400).random().toString()
                    val float = (10..29).random().toString()

                    val text = number + "" + float + StringDecoder.decode("")
                    summary = SpannableStringBuilder(text)

                    summary.setSpan(
                        AbsoluteSizeSpan(DisplayUtils.dpToPx(12f)),
                        0,
                        (number.length + float.length + 1),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    summary.setSpan(
                        AbsoluteSizeSpan(DisplayUtils.dpToPx(12f)),
                        (number.length + float.length + 1),
                        text.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    summary.setSpan(
                        ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                        0,
                        text.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    it.summary = summary
                    it.highLight = true
                    it.iconRes = R.drawable.ic_easy_accelerate
                }
            }
            else if(it.key == StringDecoder.decode("")) {

                // This power-saving card checks cleanTime against thirty minutes, whereas
                // initMiddleData checked powerSaveTime and the calendar day.
                if (isDirty(ExpiryStore.getInstance().cleanTime,TIME_INTERVAL_MILLS)) {

                    // The template is filled with the fixed number 27 and a decoded string.
                    val gaofengxian = String.format(StringDecoder.decode(""),27,StringDecoder.decode(""))
                    it.summary = Html.fromHtml(gaofengxian)
                    it.iconRes = R.drawable.ic_power_saving
                    it.highLight = true
                }else {
                    it.summary = SpannableStringBuilder(StringDecoder.decode(""))
                    it.iconRes = R.drawable.ic_power_saving_blue
                    it.highLight = false
                }

            }
        }

        middleFeaturesList.postValue(features)
    }

    /**
     * Tools are matched by their route string, and a tool changes only when the matching setting
     * flag is enabled. A stale or zero timestamp gives state 2, and a recent one gives state 3
     * with a new subtitle.
     */
    private fun refreshBottomToolsData(){
        val tools = bottomToolsList.value ?: return
        tools.forEach {
            when(it.route.toString()){
                StringDecoder.decode("") -> {
                    // WIFI 测速
                    if (CommonSettingConfig.getInstance().isWifiEnabled) {
                        if (isDirty(ExpiryStore.getInstance().wifiTime,TIME_INTERVAL_MILLS)) {
                            it.state = 2
                            it.subtitle = StringDecoder.decode("")
                        }else {
                            it.state = 3
                            it.subtitle = StringDecoder.decode("")
                        }
                    }

                }
                StringDecoder.decode("")->{
                    if (CommonSettingConfig.getInstance().isWechatEnabled) {
                        // In this stale branch the subtitle is not touched, so the tool keeps
                        // whatever subtitle it had before.
                        if (isDirty(ExpiryStore.getInstance().cleanTime,TIME_INTERVAL_MILLS)) {
                            it.state = 2
                        }else {
                            it.state = 3
                            it.subtitle = StringDecoder.decode("")
                        }
                    }

                }
                StringDecoder.decode("")->{
                    if (CommonSettingConfig.getInstance().isWechatEnabled) {
                        if (isDirty(ExpiryStore.getInstance().cleanTime,TIME_INTERVAL_MILLS)) {
                            it.state = 2
                        }else {
                            it.state = 3
                            it.subtitle = StringDecoder.decode("")
                        }
                    }

                }
            }

        }

        bottomToolsList.postValue(tools)
    }

    /**
     * 已加速
     */
    private fun isHadBoost(): Boolean {
        // Requires both the same calendar day and at most thirty minutes elapsed: a boost at 23:50
        // checked at 00:10 returns false even though only twenty minutes have passed.
        val current = System.currentTimeMillis()
        val lastTime = AppStatePrefs.getLastBoostTime()
        return DateUtils.isSameDay(lastTime, current) && ((current - lastTime) <= TIME_INTERVAL_MILLS)
    }

    /**
     * 解锁入口
     * @param routerPath String
     */
    fun postUnlockResult(routerPath: String) {
        // Only the first tool whose route equals routerPath is changed: it gets state 2, and for
        // two specific routes also a subtitle and a saved unlock flag. The list is posted again
        // even when nothing matched.
        val tools = bottomToolsList.value ?: return
        for (tool in tools) {
            if (tool.route.toString() != routerPath) continue
            tool.state = 2
            if (routerPath == StringDecoder.decode("")){
                tool.subtitle = StringDecoder.decode("")
                CommonSettingConfig.getInstance().isWechatUnLocked = true
            }else if (routerPath == StringDecoder.decode("")){
                tool.subtitle = StringDecoder.decode("")
                CommonSettingConfig.getInstance().isWifiUnLocked = true
            }
            break
        }
        bottomToolsList.postValue(tools)
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // Cards and tools are updated before the top block, whose refresh may start the
        // timer-driven scan.
        refreshMiddleData()
        refreshBottomToolsData()
        refreshTopData()
    }

    /**
     * MINUTE_10 sets how old junkScanTime may be before a new scan runs. TIME_INTERVAL_MILLS has
     * the same value as MINUTE_30 and governs the cards, the tools and the boost check.
     */
    companion object {

        /**
         * 10分钟
         */
        const val MINUTE_10 = 600000L

        /**
         * 30分钟
         */
        const val MINUTE_30 = 1800000L

        private const val TIME_INTERVAL_MILLS = 1800000L//30分钟
    }
}
