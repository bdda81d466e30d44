/*
 * Builds and maintains this home screen's task cards, score, bottom grid and header icons, all
 * exposed as LiveData for the UI to observe. On creation it checks a cached scan timestamp against
 * a ten-minute interval to decide whether a fresh scan is due and to pick a starting score.
 * fetchData publishes the score and scan flag, requests remote home data, and builds the cards
 * unless a scan is pending, in which case onScanEnd builds them. enterQueue records a finished
 * card's index and item, and onResume drains that queue on a background thread, posting a score
 * animation and removing the card on the main thread for each entry. Whether each card shows
 * depends on per-task timestamps in ExpiryStore, compared against the same interval.
 */
package com.lorvaria.cleaner.module.home.index.style3

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.bean.HomeDataBean
import com.lorvaria.cleaner.module.home.index.bean.HomeHeaderIconBean
import com.lorvaria.cleaner.module.home.index.style3.bean.AnimDataBean
import com.lorvaria.cleaner.module.home.index.style3.bean.HomeListItem
import com.lorvaria.cleaner.module.home.index.style3.bean.MainGridItem
import com.lorvaria.cleaner.utils.CommonSettingConfig
import java.util.concurrent.LinkedBlockingQueue
import kotlin.random.Random
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.AppStatePrefs
import unnamed.EventTracker
import unnamed.ExpiryStore
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.PermissionHelper
import unnamed.PermissionListProvider
import unnamed.RandomUtil
import unnamed.SizeFormatter
import unnamed.StringDecoder
import unnamed.ToastHelper

class HomeStyle3ViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * In-memory score: seeded by handleCurrentScoreData and raised by beginPlusAim, which persists
     * each new value through AppStatePrefs.
     */
    var currentScore = 0
    var listData = MutableLiveData<ArrayList<MultiTypeAsyncAdapter.AdapterItem>>()
    var welfareData = MutableLiveData<List<HomeHeaderIconBean>>()
    var listBottomData = MutableLiveData<ArrayList<MultiTypeAsyncAdapter.AdapterItem>>()
    var animAction = MutableLiveData<AnimDataBean>()
    var totalScore = MutableLiveData<Int>()
    var handleScan = MutableLiveData<Boolean>()
    var canGetCash = MutableLiveData<Boolean>()
    var mCache: ExpiryStore = ExpiryStore.getInstance()
    /**
     * Each entry holds a card's index in listData at enqueue time plus the card itself; the index
     * can be out of date by the time it is processed.
     */
    var cleanTaskQueue = LinkedBlockingQueue<Pair<Int, HomeListItem>>()
    /**
     * 10*60*1000 = 600000 ms, or ten minutes. It gates both a full rescan and the reappearance of
     * individual cards.
     */
    private val interval = 10*60*1000

    private var needScanning = false

    private var hasDeleteItem = false

    var isMarketCheck = false

    init {
        // Read once here; loadHomeData and renderBottomData query AppStatePrefs again rather than
        // using this field.
        isMarketCheck = AppStatePrefs.isMarketChecking(application)
        handleCurrentScoreData()
    }

    /**
     * Sets needScanning and currentScore and returns needScanning. For example, a last scan 11
     * minutes ago gives 660000 >= 600000, so the stored score is reset to 0 and the score is drawn
     * from 25..35. A last scan 3 minutes ago with a stored score of 48 keeps 48, while a stored
     * score of 0 or less draws a new random value.
     */
    private fun handleCurrentScoreData():Boolean{
        val delta = System.currentTimeMillis() - mCache.getTime(SCAN_TASK)
        needScanning = (delta>= interval)
        currentScore = if (!needScanning) {
            if (AppStatePrefs.getHomeScore() <= 0) {
                RandomUtil.randomInRange(IntRange(25, 35), Random.Default)
            } else {
                AppStatePrefs.getHomeScore()
            }
        } else {
            //需要扫描 降为0开始
            AppStatePrefs.setHomeScore(0)
            //需要扫描时开场分随机生成25-35
            RandomUtil.randomInRange(IntRange(25, 35), Random.Default)
        }
        return needScanning
    }
    //依次处理任务队列并触发加分动画
    private fun handleQueue() {
        // Runs off the main thread so the sleeps between items do not block the UI.
        MainThreadExecutor.runInBackground {
            while (true) {
                if (cleanTaskQueue.size <= 0) break
                // The loop ends when the queue is empty, or when another consumer has emptied it
                // between the size check and poll.
                val delete = cleanTaskQueue.poll() ?: break
                hasDeleteItem = cleanTaskQueue.size > 0
                // Called on the background thread, which is why beginPlusAim publishes through
                // postValue.
                beginPlusAim(delete.second)
                // 列表只在主线程读写
                MainThreadExecutor.runOnUiThread {
                    val revertData = listData.value
                    if (checkIsItem(revertData, delete.first, delete.second)) {
                        revertData?.removeAt(delete.first)
                        listData.value = revertData
                    }
                }
                // A 500 ms pause while an animation is playing spaces the score increases out one
                // by one; otherwise the pause is only 1 ms.
                if (AppStatePrefs.isPlayingAnim()) {
                    // 正在处理动画时候 做延时
                    Thread.sleep(500)
                } else {
                    Thread.sleep(1)
                }
            }
        }
    }

    /**
     * Returns false for a null list, an index at or past the end, or a null element. Non-null
     * elements must be HomeListItem for the cast to succeed.
     */
    private fun checkIsItem(
        data: ArrayList<MultiTypeAsyncAdapter.AdapterItem>?,
        needRemoveIndex: Int,
        item: HomeListItem
    ): Boolean {
        return if (data == null || data.size <= needRemoveIndex) {
            false
        } else {
            (data[needRemoveIndex] as HomeListItem? ?: return false).actionType == item.actionType
        }
    }

    //发起加分动画
    private fun beginPlusAim(item: HomeListItem) {
        //先校验是否需要重新扫描 需要则重新生成任务列表并中断加分
        val needStartTask = handleCurrentScoreData()
        // When the interval has elapsed since the last scan, the card list is rebuilt on the main
        // thread and this item's points are not added.
        if(needStartTask){
            MainThreadExecutor.runOnMainThread { fetchCleanItem() }
            return
        }
        // Permission-fix cards are removed from the list but add no points.
        if(item.actionType == PERMISSION_FIX) return
        // score is cast to Int. For example, a current score of 30 plus an item score of 12
        // animates from 30 to 42 with the label title+"+12", then stores 42.
        val currentScore = this.currentScore + (item.score as Int)
        animAction.postValue(
            AnimDataBean(
                this.currentScore,
                currentScore,
                item.title.toString() + "+" + item.score
            )
        )
        this.currentScore = currentScore
        AppStatePrefs.setHomeScore(this.currentScore)
        // The tracked event carries the new total, the increment and the card title.
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            this.currentScore.toString(),
            item.score.toString(),
            item.title
        )
    }

    /**
     * Performs a linear search for the first card with the given actionType and returns its
     * position and the card. Returns null if listData has no value or nothing matches. Every
     * element is cast to HomeListItem.
     */
    private fun indexItem(actionType: Int): Pair<Int, HomeListItem>? {
        val item: ArrayList<MultiTypeAsyncAdapter.AdapterItem> =
            listData.value ?: return null
        var needRemoveIndex = 0
        for (adapterItem in item) {
            val item = adapterItem as HomeListItem
            if (item.actionType == actionType) {
                return Pair(needRemoveIndex, item)
            }
            needRemoveIndex += 1
        }
        return null
    }

    /**
     * If work is queued, the queue is drained. Otherwise, on a resume other than the first, the
     * current list goes to resetItemCashBeanData.
     */
    fun onResume(isFirst: Boolean) {
        if (cleanTaskQueue.size > 0) {
            handleQueue()
        } else {
            if (isFirst) return   //首次不处理
            Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""))
            resetItemCashBeanData(listData.value)
        }

    }

    private fun getCoinBeanData(actionType: Int):Int{
        return 0
    }

    /**
     * The index is captured now, while the list is still unchanged. An actionType with no card on
     * the list enqueues nothing.
     */
    fun enterQueue(actionType: Int) {
        val spi = indexItem(actionType)
        if (spi != null) {
            cleanTaskQueue.offer(spi)
        }
    }

    fun fetchData() {
        // setValue is used, so this must run on the main thread. When a scan is needed the cards
        // are not built here; onScanEnd builds them once the scan completes.
        totalScore.value = currentScore
        handleScan.value = needScanning
        loadHomeData()
        if (needScanning) {
            return
        }
        fetchCleanItem()
    }


    private fun loadHomeData() {
        // On success, one field of the response is parsed into HomeDataBean; if it parses to null,
        // nothing is updated. On failure, the error message is shown as a toast on the main
        // thread.
        AccountManager.getInstance().getNetController().requestHomeData({ response: JSONObject ->
            val bean = JSON.parseObject(
                response.optString(StringDecoder.decode("")),
                HomeDataBean::class.java
            ) ?: return@requestHomeData
            CommonSettingConfig.getInstance().setPhoneSpeedTask(bean.phoneSpeedTask)
            CommonSettingConfig.getInstance().setUnlockSafe(bean.isUnlockSafe)
            val isMarkChecking = AppStatePrefs.isMarketChecking(getApplication<Application>())
            if (isMarkChecking) {
                if (!bean.isFlowListEmpty) {
                    // 审核期 移除需隐藏的项
                    var i = bean.waterfallFlowList.size - 1
                    // The loop walks backwards so that removeAt does not shift entries that have
                    // not been visited yet.
                    while (i >= 0) {
                        if (bean.waterfallFlowList[i].isCheckMarket) {
                            bean.waterfallFlowList.removeAt(i)
                        }
                        i -= 1
                    }
                }
                if (!bean.isHeaaderListEmpty) {
                    bean.headerList = null
                }
            }
            // The results are published with postValue because the network callback is not
            // guaranteed to run on the main thread.
            val bottomData = renderBottomData(bean)
            renderBottomView(bottomData)
            welfareData.postValue(bean.headerList)
        }, { error: VolleyError ->
            MainThreadExecutor.runOnMainThread {
                ToastHelper.showToast(
                    getApplication<Application>(),
                    error.message
                )
            }
        })
    }

    /**
     * Maps each waterfall entry to a MainGridItem and uses generationAction when the entry's own
     * action is empty. During market checking, items matching certain titles are skipped after
     * they are built.
     */
    private fun renderBottomData(bean: HomeDataBean): ArrayList<MultiTypeAsyncAdapter.AdapterItem> {
        val adapterItems = ArrayList<MultiTypeAsyncAdapter.AdapterItem>()
        for (bean1 in bean.waterfallFlowList) {
            val item = MainGridItem()
            item.title = bean1.title
            item.img = bean1.img
            item.action = if (TextUtils.isEmpty(bean1.action)) generationAction(bean1.type) else bean1.action
            if (AppStatePrefs.isMarketChecking(getApplication<Application>())) {//过审期间 去掉部分入口
                if (item.title == StringDecoder.decode("")) continue
                if (item.title == StringDecoder.decode("")) continue
                if (item.title == StringDecoder.decode("")) continue
                if (item.title == StringDecoder.decode("")) continue
            }
            adapterItems.add(item)
        }
        return adapterItems
    }

    private fun renderBottomView(bottomData: ArrayList<MultiTypeAsyncAdapter.AdapterItem>) {
        listBottomData.postValue(bottomData)
    }

    //生成首页任务列表
    private fun fetchCleanItem() {
        // Cards are built in a fixed order: junk, boost, virus, power, cooler, permission. Each is
        // added only if needShowTask allows its title. Scores are random 25..30 for junk, then
        // fixed at 12, 10, 8, 5 and 10.
        val items = ArrayList<MultiTypeAsyncAdapter.AdapterItem>()
        val junkClean = HomeListItem()
        junkClean.title = StringDecoder.decode("")
        junkClean.actionType = JUNK_CLEAN
        junkClean.mainCount = generationRandomSizeText(junkClean.actionType)
        junkClean.hint = StringDecoder.decode("")
        junkClean.img = R.drawable.ic_main_rubbish
        junkClean.json = StringDecoder.decode("")
        junkClean.icon = R.drawable.ic_home_list_card_junk
        junkClean.score = RandomUtil.randomInRange(IntRange(25, 30), Random.Default)
        junkClean.action = generationAction(junkClean.actionType)
        junkClean.btnName = StringDecoder.decode("") +junkClean.score +""
        junkClean.cashBean = getCoinBeanData(junkClean.actionType)
        if(needShowTask(junkClean.title)){
            items.add(junkClean)
        }
        val appBoost = HomeListItem()
        appBoost.title = StringDecoder.decode("")
        appBoost.actionType = BOOST
        appBoost.mainCount = generationRandomSizeText(appBoost.actionType)
        appBoost.hint = StringDecoder.decode("")
        appBoost.img = R.drawable.ic_main_memory_boost
        appBoost.json = StringDecoder.decode("")
        appBoost.icon = R.drawable.ic_home_list_card_boost
        appBoost.score = 12
        appBoost.btnName = StringDecoder.decode("") +appBoost.score +""
        appBoost.action = generationAction(appBoost.actionType)
        appBoost.cashBean = getCoinBeanData(appBoost.actionType)
        if(needShowTask(appBoost.title)){
            items.add(appBoost)
        }
        val virusScan = HomeListItem()
        virusScan.title = StringDecoder.decode("")
        virusScan.actionType = VIRUS_SCAN
        virusScan.mainCount = generationRandomSizeText(virusScan.actionType)
        virusScan.hint = StringDecoder.decode("")
        virusScan.img = R.drawable.ic_main_virus
        virusScan.json = StringDecoder.decode("")
        virusScan.icon = R.drawable.ic_home_list_card_virus
        virusScan.score = 10
        virusScan.btnName = StringDecoder.decode("") +virusScan.score +""
        virusScan.action = generationAction(virusScan.actionType)
        virusScan.cashBean = getCoinBeanData(virusScan.actionType)
        if(needShowTask(virusScan.title)){
            items.add(virusScan)
        }
        val powerSave = HomeListItem()
        powerSave.title = StringDecoder.decode("")
        powerSave.actionType = POWER_SAVE
        powerSave.mainCount = Pair(StringDecoder.decode(""), StringDecoder.decode(""))
        powerSave.hint = StringDecoder.decode("")
        powerSave.score = 8
        powerSave.img = R.drawable.ic_main_save_power
        powerSave.json = StringDecoder.decode("")
        powerSave.icon = R.drawable.ic_home_list_card_power
        powerSave.btnName = StringDecoder.decode("") +powerSave.score +""
        powerSave.action = generationAction(powerSave.actionType)
        powerSave.cashBean = getCoinBeanData(powerSave.actionType)
        if(needShowTask(powerSave.title)){
            items.add(powerSave)
        }
        val coolSave = HomeListItem()
        coolSave.title = StringDecoder.decode("")
        coolSave.actionType = COOLER
        coolSave.mainCount = Pair(
            RandomUtil.randomInRange(
                IntRange(30, 70),
                Random.Default
            ).toString(), StringDecoder.decode("")
        )
        coolSave.hint = StringDecoder.decode("")
        coolSave.score = 5
        coolSave.img = R.drawable.ic_main_cooler
        coolSave.json = StringDecoder.decode("")
        coolSave.icon = R.drawable.ic_home_list_card_cooler
        coolSave.btnName = StringDecoder.decode("") +coolSave.score +""
        coolSave.action = generationAction(coolSave.actionType)
        coolSave.cashBean = getCoinBeanData(coolSave.actionType)
        if(needShowTask(coolSave.title)){
            items.add(coolSave)
        }
        val fixPermission = HomeListItem()
        fixPermission.title = StringDecoder.decode("")
        fixPermission.actionType = PERMISSION_FIX
        fixPermission.mainCount = generationRandomSizeText(fixPermission.actionType)
        fixPermission.hint = StringDecoder.decode("")
        fixPermission.score = 10
        fixPermission.img = R.drawable.ic_main_cooler
        fixPermission.json = StringDecoder.decode("")
        fixPermission.icon = R.drawable.ic_home_list_card_fix
        fixPermission.btnName = StringDecoder.decode("")
        fixPermission.action = generationAction(fixPermission.actionType)
        fixPermission.cashBean = getCoinBeanData(fixPermission.actionType)
        // The permission card ignores timestamps and appears only while at least one listed
        // permission is not in status 3.
        if (getPermissionNum() > 0) {
            items.add(fixPermission)
        }
        // setValue requires the main thread; both callers, beginPlusAim's posted block and
        // onScanEnd, run there.
        listData.setValue(items)
        if (isMarketCheck) {
            canGetCash.value = false
        } else {
            canGetCash.value = false
        }
    }

    private fun resetItemCashBeanData(data:ArrayList<MultiTypeAsyncAdapter.AdapterItem>?){
    }

    /** 需要展示在列表上的 */
    private fun needShowTask(task:String?):Boolean{
        if(needScanning){
            //需要扫描时全部任务都展示，重置各任务的时间
            mCache.putTime(0L, task)
            return true
        }else{
            val lastTime = mCache.getTime(task)
            val apart = System.currentTimeMillis() - lastTime
            return apart >= interval
        }
    }

    fun handleCoverClick(){
        // sortData orders cards by ascending score, so the first card clicked is the
        // lowest-scoring one. For example, scores 27, 12, 10, 8 and 5 select the card scored 5.
        val datas = listData.value?.let { sortData(it) }
        if(!datas.isNullOrEmpty()){
            val first = datas[0] as HomeListItem?
            first?.itemClick()
        }
    }


    /**
     * The result is a shared prefix plus a suffix chosen by type; any type not listed gets the
     * default suffix.
     */
    private fun generationAction(actionType: Int): String {
        var action: String
        action = StringDecoder.decode("")
        when (actionType) {
            COOLER -> action += StringDecoder.decode("")
            POWER_SAVE -> action += StringDecoder.decode("")
            APP_MANAGER -> action += StringDecoder.decode("")
            DUPLICATE_PHOTO -> action += StringDecoder.decode("")
            GAME_BOOST -> action += StringDecoder.decode("")
            PERMISSION_FIX -> action += StringDecoder.decode("")
            APP_LOCKER -> action += StringDecoder.decode("")
            BOOST -> action += StringDecoder.decode("")
            JUNK_CLEAN -> action += StringDecoder.decode("")
            VIRUS_SCAN -> action += StringDecoder.decode("")
            WECHAT_CLEAN -> action += StringDecoder.decode("")
            else -> {
                action += StringDecoder.decode("")
            }
        }
        return action
    }

    private fun generationRandomSizeText(actionType: Int): Pair<String, String> {
        when (actionType) {
            JUNK_CLEAN -> {
                // 1126 + nextInt(1024) gives 1126..2149 MiB, converted to bytes and formatted with
                // one decimal place into a value and a unit.
                val sizes = SizeFormatter.formatSize(
                    (1126 + java.util.Random().nextInt(1024)).toLong() * 1024 * 1024,
                    1
                )
                return Pair(sizes[0], sizes[1])
            }
            // Virus cards show a random count from 2..5, boost cards the configured count, and
            // permission cards the number of permissions still needing action. All other types get
            // a pair of empty strings.
            VIRUS_SCAN -> return Pair(
                RandomUtil.randomInRange(
                    IntRange(2, 5),
                    Random.Default
                ).toString(), StringDecoder.decode("")
            )
            BOOST -> {
                return Pair(
                    CommonSettingConfig.getInstance().getBoostCount().toString(),
                    StringDecoder.decode("")
                )
            }
            PERMISSION_FIX -> return Pair(getPermissionNum().toString(), StringDecoder.decode(""))
            else -> return Pair("", "")
        }
    }

    /**
     * Flags the button animation only on the element at position 0, and only if it is a
     * HomeListItem. Items are modified in place and the same list is returned.
     */
    fun renderAnimData(data: List<MultiTypeAsyncAdapter.AdapterItem>): List<MultiTypeAsyncAdapter.AdapterItem> {
        var i = 0
        for (next in data) {
            if (next is HomeListItem) {
                val item = next
                item.showButtonAnim = i == 0
            }
            i++
        }
        return data
    }

    /**
     * Counts the listed permissions whose status, queried with mode 1, is anything other than 3. A
     * null or empty list gives 0.
     */
    private fun getPermissionNum(): Int {
        val permissions = PermissionListProvider.getPermissionList()
        var num: Int = 0
        if (permissions != null && !permissions.isEmpty()) {
            for (next in permissions) {
                if (PermissionHelper.getPermissionStatus(
                        getApplication<Application>(),
                        next.permissionType,
                        1
                    ) != 3
                ) {
                    num++
                }
            }
        }
        return num
    }

    /**
     * Returns a new list sorted by ascending score and leaves the input unchanged. Every element
     * must be a HomeListItem with an Int score.
     */
    fun sortData(data: ArrayList<MultiTypeAsyncAdapter.AdapterItem>): List<MultiTypeAsyncAdapter.AdapterItem> {
        return data.sortedWith { a, b ->
            ((a as HomeListItem).score as Int).compareTo(
                (b as HomeListItem).score as Int
            )
        }.toList()
    }

    fun onScanEnd(){
        // The order matters here. needScanning is still true while fetchCleanItem runs, so
        // needShowTask resets every card's time and shows all of them. Only after that is the flag
        // cleared and the UI told the scan has ended.
        mCache.putTime(System.currentTimeMillis(),SCAN_TASK)
        fetchCleanItem()
        needScanning = false
        handleScan.value = false
    }

    companion object{

        /**
         * Key under which the time of the last full scan is stored and then read by
         * handleCurrentScoreData.
         */
        @JvmField
        val SCAN_TASK: String = StringDecoder.decode("")

        const val COOLER = 1
        const val POWER_SAVE = 2
        const val APP_MANAGER = 3
        const val DUPLICATE_PHOTO = 4
        const val GAME_BOOST = 5
        const val WECHAT_CLEAN = 7
        const val APP_LOCKER = 8
        const val JUNK_CLEAN = 9
        const val BOOST = 10
        const val VIRUS_SCAN = 11
        const val PERMISSION_FIX = 12

        /**记录任务执行时间*/
        fun saveTimestamp(actionType:Int,actionKey:String?){
            // Stores the current time under actionKey. needShowTask reads this by card title,
            // which hides that card for the next ten minutes.
            ExpiryStore.getInstance().putTime(System.currentTimeMillis(),actionKey)
        }
    }
}
