/*
 * Drives a cleaner home screen by exposing a score, a list of cleanup task cards, a bottom
 * waterfall list and header icons through LiveData. On construction it reads the stored last-scan
 * time to decide whether a new scan is due and picks a starting score. fetchData publishes that
 * state and requests server data. It builds the local cards right away only when no scan is due;
 * otherwise onScanEnd records the scan time and builds them. Clicked cards enter a queue through
 * enterQueue, and onResume starts a background loop that drains it, raising the score with an
 * animation event and removing each card on the main thread. Both the scan time and each card's
 * visibility are timestamps in ExpiryStore compared against a ten-minute interval.
 */
package com.lorvaria.cleaner.module.home.index.style4

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter.AdapterItem
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean
import com.lorvaria.cleaner.module.home.index.bean.HomeHeaderIconBean
import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean
import com.lorvaria.cleaner.utils.CommonSettingConfig
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random
import unnamed.AccountManager
import unnamed.ActivityUtils
import unnamed.CleanItem
import unnamed.EventTracker
import unnamed.ExpiryStore
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.ScanProgress
import unnamed.SizeFormatter
import unnamed.StringDecoder
import unnamed.ToastHelper

class HomeStyle4ViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Working header score, set by handleCurrentScoreData and raised by beginPlusAim, which
     * persists every new value through ActivityUtils.saveHomeScore.
     */
    var currentScore: Float = 0f

    var listData = MutableLiveData<ArrayList<AdapterItem>>()
    var listBottomData = MutableLiveData<List<HomeListItemBean>>()
    var welfareData = MutableLiveData<List<HomeHeaderIconBean>>()
    var animAction = MutableLiveData<ScanProgress>()
    var totalScore = MutableLiveData<Float>()

    var handleScan = MutableLiveData<Boolean>()
    /**
     * True when the last recorded scan is at least interval old. It decides whether fetchData
     * builds cards and whether needShowTask resets task times. onScanEnd clears it.
     */
    private var needScanning: Boolean = false
    var mCache: ExpiryStore = ExpiryStore.getInstance()
    /**
     * Holds (list index, card) pairs offered by enterQueue and polled by the loop in handleQueue;
     * a concurrent queue lets those two sides run on different threads.
     */
    var cleanTaskQueue = LinkedBlockingQueue<Pair<Int, CleanItem>>()
    /**
     * Ten minutes in milliseconds (10 * 60 * 1000 = 600000), the threshold both for a full rescan
     * and for showing a finished task card again.
     */
    private val interval = 10 * 60 * 1000

    init {
        // Runs before anything else so that needScanning and currentScore are ready when fetchData
        // reads them.
        handleCurrentScoreData()
    }

    /**
     * 开启了动画之后需要修改一下标题与评分
     */
    private fun beginPlusAim(item: CleanItem) {
        // Recomputes currentScore first, so the increment builds on the persisted score; if the
        // interval has passed meanwhile, it restarts from a random 2.0 to 3.5.
        handleCurrentScoreData()
        val score = currentScore
        // Example: a current score of 2.6 and a card score of 1.8 give 4.4, so the event animates
        // from 2.6 to 4.4, labelled with the title plus 1.8.
        val changeScore = score + (item.getScore() as Float)
        val aim = item.getTitle() + "+" + item.getScore()
        // Uses postValue because handleQueue calls this from its background thread.
        animAction.postValue(ScanProgress(currentScore, changeScore, aim))
        currentScore = changeScore
        ActivityUtils.saveHomeScore(currentScore)
        EventTracker.track(
            StringDecoder.decode(""), currentScore.toString(),
            item.getScore().toString(), item.getTitle()
        )
    }

    private fun checkIsItem(
        array: java.util.ArrayList<AdapterItem>?,
        index: Int,
        fetchingItem: CleanItem
    ): Boolean {
        // Returns false for a null list or an out-of-range index; the cast assumes every list
        // entry is a CleanItem.
        val item = array?.getOrNull(index) as CleanItem? ?: return false
        // Matches by action type rather than identity, so any card of the same type at that slot
        // counts.
        return item.getActionType() == fetchingItem.getActionType()
    }


    /**
     * 生成本地功能列表
     */
    private fun fetchCleanItem() {
        // Builds up to five cards in a fixed order (junk, boost, virus, power, cooler), each kept
        // only if needShowTask allows it.
        val array = ArrayList<AdapterItem>()
        val junkItem = CleanItem().apply {
            setTitle(StringDecoder.decode(""))
            setActionType(JUNK_CLEAN)
            val (first, second) = generationRandomSizeText(getActionType())
            setSizeText(Pair(first, second))
            setContent(StringDecoder.decode(""))
            setBackgroundRes(R.drawable.ic_home_list_bg_junk_4)
            setIconRes(R.drawable.ic_home_list_junk_4)
            // An integer from 15 to 20 divided by 10 gives a score from 1.5 to 2.0 in steps of
            // 0.1.
            val i = (15..20).random(Random.Default)
            val split = i.toFloat() / 10F
            setScore(split)
            val action = generationAction(getActionType())
            setActionText(action)
            setDescription(StringDecoder.decode(""))
        }
        // Visibility is keyed by title, so cards with equal titles would share one timestamp.
        if (needShowTask(junkItem.getTitle())) {
            array.add(junkItem)
        }
        val boostItem = CleanItem().apply {
            setTitle(StringDecoder.decode(""))
            setActionType(BOOST)
            val (first, second) = generationRandomSizeText(getActionType())
            setSizeText(Pair(first, second))
            setContent(StringDecoder.decode(""))
            setBackgroundRes(R.drawable.ic_home_list_bg_memory_4)
            setIconRes(R.drawable.ic_home_list_memory_boost4)
            // 10 to 15 divided by 10 gives a score from 1.0 to 1.5.
            val i = (10..15).random(Random.Default)
            setScore(i.toFloat() / 10F)
            setDescription(StringDecoder.decode(""))
            val action = generationAction(getActionType())
            setActionText(action)
        }
        if (needShowTask(boostItem.getTitle())) {
            array.add(boostItem)
        }

        val virusScanItem = CleanItem().apply {
            setTitle(StringDecoder.decode(""))
            setActionType(VIRUS_SCAN)
            val (first, second) = generationRandomSizeText(getActionType())
            setSizeText(Pair(first, second))
            setContent(StringDecoder.decode(""))
            setBackgroundRes(R.drawable.ic_home_list_bg_virus_4)
            setIconRes(R.drawable.ic_home_list_virus4)
            val i = (10..15).random(Random.Default)
            setScore(i.toFloat() / 10F)
            setDescription(StringDecoder.decode(""))
            setItemType(3)
            val action = generationAction(getActionType())
            setActionText(action)
        }
        if (needShowTask(virusScanItem.getTitle())) {
            array.add(virusScanItem)
        }
        val powerSaveItem = CleanItem().apply {
            setTitle(StringDecoder.decode(""))
            setActionType(POWER_SAVE)
            setSizeText(Pair(StringDecoder.decode(""), StringDecoder.decode("")))
            setContent(StringDecoder.decode(""))
            // 4 to 8 gives a score from 0.4 to 0.8. Power save skips generationRandomSizeText and
            // sets its size text directly.
            val i = (4..8).random(Random.Default)
            setScore(i.toFloat() / 10F)
            setBackgroundRes(R.drawable.ic_home_list_bg_power_4)
            setIconRes(R.drawable.ic_home_list_power_4)
            setDescription(StringDecoder.decode(""))
            setItemType(2)
            val action = generationAction(getActionType())
            setActionText(action)
        }
        if (needShowTask(powerSaveItem.getTitle())) {
            array.add(powerSaveItem)
        }
        val coolerItem = CleanItem().apply {
            setTitle(StringDecoder.decode(""))
            setActionType(COOLER)
            // A random whole number from 30 to 70 becomes the first part of the cooler's size
            // text.
            val i = (30..70).random(Random.Default)
            setSizeText(Pair("$i", StringDecoder.decode("")))
            setContent(StringDecoder.decode(""))
            // 4 to 7 gives a score from 0.4 to 0.7.
            val st = (4..7).random(Random.Default)
            setScore(st.toFloat() / 10F)
            setBackgroundRes(R.drawable.ic_home_list_bg_cooler_4)
            setIconRes(R.drawable.ic_home_llist_cooler_4)
            setDescription(StringDecoder.decode(""))
            setItemType(2)
            val action = generationAction(getActionType())
            setActionText(action)
        }
        if (needShowTask(coolerItem.getTitle())) {
            array.add(coolerItem)
        }
        // setValue must run on the main thread, so fetchData and onScanEnd have to be called
        // there.
        listData.value = array
    }


    /**
     * 更具不同的类型生成不同的按钮
     */
    private fun generationAction(type: Int) = StringDecoder.decode("") + when (type) {
        // The returned text is a shared prefix plus one suffix per action type; any unlisted type
        // falls to the else branch.
        COOLER -> StringDecoder.decode("")
        POWER_SAVE -> StringDecoder.decode("")
        APP_MANAGER -> StringDecoder.decode("")
        DUPLICATE_PHOTO -> StringDecoder.decode("")
        GAME_BOOST -> StringDecoder.decode("")
        WECHAT_CLEAN -> StringDecoder.decode("")
        APP_LOCKER -> StringDecoder.decode("")
        JUNK_CLEAN -> StringDecoder.decode("")
        BOOST -> StringDecoder.decode("")
        VIRUS_SCAN -> StringDecoder.decode("")
        else -> StringDecoder.decode("")
    }


    private fun generationRandomSizeText(type: Int): Pair<String, String> {
        return when (type) {
            // nextInt(1024) yields 0 to 1023, so adding 1126 gives 1126 to 2149 MB, converted to
            // bytes. For example, 1500 MB becomes 1572864000 bytes, which is formatted to one
            // decimal and split into a value and a unit.
            JUNK_CLEAN -> {
                //约 1.1G ~ 2.1G
                val size = (java.util.Random().nextInt(1024) + 1126).toLong() * 1024L * 1024L
                val temp = SizeFormatter.formatSize(size, 1)
                Pair(temp[0], temp[1])
            }
            BOOST -> {
                // Boost shows the stored memory percentage as its number.
                val percent = CommonSettingConfig.getInstance().getMemoryPercent()
                Pair(percent.toString(), StringDecoder.decode(""))
            }
            VIRUS_SCAN -> {
                Pair(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            else -> {
                // Every other type gets an empty pair.
                Pair("", "")
            }
        }
    }


    private fun handleCurrentScoreData() {
        // Reads the last completed scan time stored under SCAN_TASK.
        val scanTime = mCache.getLong(SCAN_TASK)
        val currentTime = System.currentTimeMillis()
        // Example: a scan 11 minutes ago gives 660000 ms, which is at least 600000, so
        // needScanning becomes true.
        val dilatation = currentTime - scanTime
        //判断是否需要清理
        needScanning = dilatation >= interval
        currentScore =
            if (needScanning) {
                // A due scan resets the saved score state to 0 and starts from a random 2.0 to
                // 3.5.
                ActivityUtils.saveScoreState(0)
                ((20..35).random(Random.Default) / 10f)
            } else {
                val score = ActivityUtils.getHomeScore()
                // A stored score of zero or below counts as absent and is replaced by a random 2.0
                // to 3.5.
                if (score <= 0) {
                    ((20..35).random(Random.Default) / 10f)
                } else {
                    score
                }
            }
    }


    private fun handleQueue() {
        // Runs on a background thread. Each pass polls one pair, and the null check ends the loop
        // if the queue empties between size and poll.
        val run = Runnable {
            while (cleanTaskQueue.size > 0) {
                val polled = cleanTaskQueue.poll() ?: break
                beginPlusAim(polled.second)
                // 列表只在主线程读写；前面的任务移除后下标会变，按类型重新定位
                MainThreadExecutor.runOnUiThread {
                    // Earlier removals shift positions, so the card is located again by type. The
                    // queued pair is the fallback, and checkIsItem guards the removal.
                    val queue = indexItem(polled.second.getActionType()) ?: polled
                    val value = listData.value
                    if (checkIsItem(value, queue.first, queue.second)) {
                        value?.removeAt(queue.first)
                        listData.value = value
                    }
                }
                // The half-second pause spaces the score animations one after another.
                Thread.sleep(500)
            }
        }
        // Every onResume call starts a new background runnable.
        MainThreadExecutor.runInBackground(run)
    }

    private fun indexItem(type: Int): Pair<Int, CleanItem>? {
        // Returns the first card of the given type together with its position, or null when the
        // list is unset or has no such card.
        val list = listData.value ?: return null
        var index = -1
        list.forEach { item ->
            index ++
            if ((item as CleanItem).getActionType() == type) {
                // This return inside forEach exits indexItem itself, not just the lambda.
                return Pair(index, item)
            }
        }
        return null
    }

    private fun loadHomeData() {
        AccountManager.getInstance().getHomeController()
            .requestHomeData(
                { jsonObject ->
                    Logger.logWithTag(
                        StringDecoder.decode(""), jsonObject.toString()
                    )
                    // Parses one field of the response into HomeDataBean; if the result is null,
                    // the callback returns without posting anything.
                    val homeDataBean = JSON.parseObject(
                        jsonObject.optString(StringDecoder.decode("")),
                        HomeDataBean::class.java
                    ) ?: return@requestHomeData
                    // Stores the server flags in CommonSettingConfig before any list rendering.
                    CommonSettingConfig.getInstance().setPhoneSpeedTask(homeDataBean.getPhoneSpeedTask())
                    CommonSettingConfig.getInstance().setUnlockSafe(homeDataBean.isUnlockSafe())
                    // In audit mode, entries marked checkMarket are dropped from the waterfall
                    // list and the header list is cleared.
                    if (ActivityUtils.isAuditMode(getApplication<Application>())) {
                        if (!homeDataBean.isFlowListEmpty()) {
                            // Walking backwards lets removeAt remove items without shifting
                            // entries not yet visited.
                            var index: Int = homeDataBean.getWaterfallFlowList().size - 1
                            //从后往前移除瀑布流中标记为 checkMarket 的数据
                            while (index >= 0) {
                                if (homeDataBean.getWaterfallFlowList()[index].isCheckMarket()) {
                                    homeDataBean.getWaterfallFlowList().removeAt(index)
                                }
                                index--
                            }
                        }
                        if (!homeDataBean.isHeaaderListEmpty()) {
                            // With the header list set to null, welfareData then receives null.
                            homeDataBean.setHeaderList(null)
                        }
                    }
                    val waterfallFlowList = homeDataBean.getWaterfallFlowList()
                    renderBottomView(waterfallFlowList)
                    // postValue lets this callback run off the main thread.
                    welfareData.postValue(homeDataBean.getHeaderList())
                }
            ) { it ->
                MainThreadExecutor.runOnUiThread { ToastHelper.show(getApplication<Application>(), it.message) }
            }
    }

    private fun needShowTask(task: String): Boolean {
        // 需要扫描时重置任务时间并显示，否则距上次完成超过间隔才显示
        return if (needScanning) {
            // When a scan is due, the task's time is written as 0, so the card always shows and
            // later checks measure elapsed time from 0.
            mCache.putLong(
                0, task
            )
            true
        } else {
            val time = mCache.getLong(task)
            val dilatation = System.currentTimeMillis() - time
            // Example: a task finished 4 minutes ago gives 240000, which is below 600000, so its
            // card stays hidden.
            dilatation >= interval
        }
    }

    private fun renderBottomView(list: List<HomeListItemBean>) {
        listBottomData.postValue(list)
    }


    /**
     * 通过点击触发清理
     */
    fun enterQueue(type: Int) {
        //将type丢进队列
        val pair = indexItem(type)
        // Types with no card in the list are ignored. The stored index can go stale, so
        // handleQueue locates the card again.
        if (pair != null) {
            cleanTaskQueue.offer(pair)
        }

    }


    fun fetchData() {
        // setValue requires the main thread.
        totalScore.value = currentScore
        handleScan.value = needScanning
        loadHomeData()
        // When a scan is due, the cards are built later in onScanEnd.
        if (!needScanning) {
            fetchCleanItem()
        }
    }

    /**
     * sortData orders cards by ascending score, so this clicks the lowest-scored card; an unset or
     * empty list does nothing.
     */
    fun handleCoverClick() {
        (listData.value?.let { sortData(it) }?.getOrNull(0) as CleanItem?)?.performClick()
    }

    fun onResume() {
        handleQueue()
    }


    fun onScanEnd() {
        // Recording now as the scan time keeps scores and cards stable for the next ten minutes.
        mCache.putLong(
            System.currentTimeMillis(), SCAN_TASK
        )
        // This runs before needScanning is cleared, so needShowTask takes its reset branch and
        // shows every card.
        fetchCleanItem()
        needScanning = false
        handleScan.value = needScanning
    }

    fun renderAnimData(data: List<AdapterItem>): List<AdapterItem> {
        // Only the entry at position 0 is flagged to animate. The count includes non-CleanItem
        // entries, so if a different type comes first, no card animates. The same list is returned
        // after these changes.
        var index = 0
        data.forEach {
            if (it is CleanItem) {
                it.setShowAnim(index == 0)
            }
            index++
        }
        return data
    }

    fun sortData(data: ArrayList<AdapterItem>): List<AdapterItem> {
        // Sorts by ascending Float score into a new list and leaves the input unchanged; the casts
        // assume every entry is a CleanItem.
        val sortWith = data.sortedWith(Comparator { o1, o2 ->
            val first = (o1 as CleanItem).getScore() as Float
            val second = (o2 as CleanItem).getScore() as Float
            first.compareTo(second)
        })
        return sortWith.toList()
    }

    companion object {

        /**
         * Action type codes used by generationAction, generationRandomSizeText and the type
         * lookups in indexItem.
         */
        const val BOOST = 10
        const val COOLER = 1

        /**
         * 清理缓存
         */
        const val JUNK_CLEAN = 9

        /**
         * 省电
         */
        const val POWER_SAVE = 2

        /**
         * 应用管理
         */
        const val APP_MANAGER = 3

        /**
         * 重复图片
         */
        const val DUPLICATE_PHOTO = 4

        /**
         * 游戏加速
         */
        const val GAME_BOOST = 5

        /**
         * ExpiryStore key under which the last completed scan time is stored.
         */
        @JvmField
        val SCAN_TASK =
            StringDecoder.decode("")

        /**
         * 微信清理
         */
        const val WECHAT_CLEAN = 7

        /**
         * 应用锁
         */
        const val APP_LOCKER = 8

        /**
         * 病毒扫描
         */
        const val VIRUS_SCAN = 11

        /**
         * Stores the current time under the task key, which needShowTask compares with interval to
         * hide that card for ten minutes.
         */
        fun recordTime(index: Int, task: String?) {
            val mCache = ExpiryStore.getInstance()
            mCache.putLong(
                System.currentTimeMillis(), task
            )
        }
    }
}
