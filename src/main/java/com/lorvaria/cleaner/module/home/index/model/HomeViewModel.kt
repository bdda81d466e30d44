/*
 * Builds the home screen's tab list and fetches two other home payloads. getTabData reads the tab
 * JSON cached in AppStatePrefs. If nothing is cached, it requests the list from TabApi, and
 * loadTabDataFromNet caches the result. The list then passes through renderTabData and
 * getClientFakeId to renderTabFragment. That method turns each entry into a Fragment, posts the
 * result on tabDataLiveData and refreshes TabManager. The bubble and white-list requests return
 * their parsed results only through the Observer the caller supplies.
 */
package com.lorvaria.cleaner.module.home.index.model

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.volley.VolleyError
import com.blankj.utilcode.util.StringUtils
import com.clean.calendar.CalendarFragment
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment
import com.lorvaria.cleaner.module.home.index.model.bean.BubbleResultBean
import com.lorvaria.cleaner.module.home.index.model.bean.TabData
import com.lorvaria.cleaner.module.home.index.style3.HomeFragmentStyle3
import com.lorvaria.cleaner.module.home.index.style4.HomeFragmentStyle4
import com.lorvaria.cleaner.module.home.ksvideo.KsVideoFragment
import com.lorvaria.cleaner.module.home.speed.SpeedFragment
import com.lorvaria.cleaner.module.mine.index.MeFramgentEx
import com.quavafen.baidu.fragment.BaiduNewsListFragment
import com.quavafen.page.note.NoteFragment
import org.json.JSONObject
import unnamed.AppStatePrefs
import unnamed.AppInfoUtil
import unnamed.GsonUtils
import unnamed.HomeApi
import unnamed.SwitchableLog
import unnamed.RouteNavigator
import unnamed.StringDecoder
import unnamed.TabApi
import unnamed.TabManager

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Written only by renderTabFragment through postValue, so it can be updated from a network
     * callback; observers receive both the entries and the fragments built from them.
     */
    var tabDataLiveData: MutableLiveData<TabData> = MutableLiveData()
    /**
     * Read once in init; while true, getBubbleDataFromNet makes no request at all.
     */
    var mIsReview = false
    var fakeIdData: MutableLiveData<String> = MutableLiveData()

    init {
        mIsReview = AppStatePrefs.isReviewMode(application)
    }

    /**
     * Reads a named object from the bubble response and converts it with GsonUtils into a
     * BubbleResultBean for the callback; on a network error it only logs, so the callback is never
     * called.
     */
    @Throws(Exception::class)
    fun getBubbleDataFromNet(callback: Observer<BubbleResultBean?>) {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + mIsReview)
        // Returning here means the callback is never invoked, so callers must not wait on it.
        if (mIsReview) {
            return
        }
        HomeApi.getInstance().requestBubble(
            { jsonObject: JSONObject ->
                val bubbleJson =
                    jsonObject.optJSONObject(StringDecoder.decode(""))
                Log.e(StringDecoder.decode(""), bubbleJson.toString())
                callback.onChanged(
                    GsonUtils.fromJson2(
                        bubbleJson.toString(),
                        BubbleResultBean::class.java
                    )
                )
            }
        ) { error: VolleyError ->
            Log.e(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

    /**
     * Returns nothing directly; the built tabs arrive later on tabDataLiveData.
     */
    fun getTabData() {
        getTabFromLocal()
    }

    /**
     * Hands the callback the JSON array as a serialized string, not parsed items; on failure it
     * only prints the stack trace and the callback is not called.
     */
    fun getWhiteList(callback: Observer<String?>) {
        HomeApi.getInstance().requestWhiteList(
            { jsonObject: JSONObject ->
                val jsonArray =
                    jsonObject.optJSONArray(StringDecoder.decode(""))
                SwitchableLog.log(
                    StringDecoder.decode(""),
                    jsonArray.toString()
                )
                callback.onChanged(jsonArray.toString())
            }, { it.printStackTrace() })
    }

    /**
     * Passing no callback only refreshes the cache in AppStatePrefs; nothing is rendered.
     */
    fun loadTabDataFromNet() {
        loadTabDataFromNet(null)
    }

    /**
     * On success it parses the tab list, saves it and then calls the callback; the error handler
     * does nothing, so on failure neither the save nor the callback happens.
     */
    fun loadTabDataFromNet(callback: ((ArrayList<NewTabDataBean>) -> Unit)?) {
        TabApi.getInstance().requestTabList({ jsonObject ->
            val tabArrayStr = jsonObject.optString(StringDecoder.decode(""))
            SwitchableLog.log(
                StringDecoder.decode(""),
                tabArrayStr.toString()
            )
            val tabArray: List<NewTabDataBean> = GsonUtils.fromJsonList(tabArrayStr, NewTabDataBean::class.java)

            //保存本地
            AppStatePrefs.saveTabData(GsonUtils.toJson2(tabArray))

            callback?.invoke(tabArray as ArrayList<NewTabDataBean>)
        }) {
        }
    }

    /**
     * Does not read clientFakeId itself: a null or empty list triggers a second tab request whose
     * result is rendered but not cached; any other list is rendered as given.
     */
    private fun getClientFakeId(tabArray: ArrayList<NewTabDataBean>?) {
        if (tabArray == null || tabArray.isEmpty()) {
            TabApi.getInstance().requestTabList({ jsonObject: JSONObject ->
                val tabArray1: List<NewTabDataBean> =
                    GsonUtils.fromJsonList(
                        jsonObject.optString(StringDecoder.decode("")),
                        NewTabDataBean::class.java
                    )
                renderTabFragment(tabArray1 as ArrayList<NewTabDataBean>)
            }) { error: VolleyError -> }
        } else {
            renderTabFragment(tabArray)
        }
    }

    /**
     * 获取本地或者请求自定义Tab配置
     */
    private fun getTabFromLocal() {
        SwitchableLog.log(StringDecoder.decode(""))
        val tabArrayString: String? = AppStatePrefs.getLocalTabData()
        // Only a null or empty cached string goes to the network; a cached "[]" parses to an empty
        // list, which getClientFakeId then re-requests.
        if (TextUtils.isEmpty(tabArrayString)) {
            loadTabDataFromNet {
                renderTabData(it)
            }
        } else {
            val tabArray =
                GsonUtils.fromJsonList(tabArrayString, NewTabDataBean::class.java) as ArrayList<NewTabDataBean>
            renderTabData(tabArray)
        }
    }

    private fun renderTabData(tabArray: ArrayList<NewTabDataBean>) {
        getClientFakeId(tabArray)
    }

    /**
     * Entries that yield no fragment are left out of tabFrgList but stay in tabArray. For example,
     * three entries where one has type 3 give a TabData with three beans and two fragments, so the
     * two lists need not match by index.
     */
    private fun renderTabFragment(tabArray: ArrayList<NewTabDataBean>) {
        val tabFrgList =
            ArrayList<Fragment>(
            )
        tabArray.forEach { tabData ->
            val fragment: Fragment? = when (tabData.type) {
                //客户端Fragment
                1 -> when (tabData.id) {
                    15 -> BaiduNewsListFragment()
                    16 -> KsVideoFragment()
                    115 -> CleanModuleFragment().newInstance(tabData.clientFakeId)
                    122 -> MeFramgentEx()
                    123 -> NoteFragment()
                    //首页
                    0 -> {
                        val homeStyle: String? = tabData.homeStyle
                        if (StringUtils.isEmpty(homeStyle)) {
                            if (AppInfoUtil.isCleanModuleEnabled()) {
                                CleanModuleFragment().newInstance(tabData.clientFakeId)
                            } else {
                                RouteNavigator.getInstance().build(StringDecoder.decode(""))
                                    .navigation() as? Fragment
                            }
                        } else {
                            // Each style key is compared in order and the first equal one wins; a
                            // style matching none of them gets the same fallback as an empty
                            // style.
                            when (homeStyle) {
                                StringDecoder.decode("") -> HomeFragmentStyle3()
                                StringDecoder.decode("") -> HomeFragmentStyle3()
                                StringDecoder.decode("") -> HomeFragmentStyle3()
                                StringDecoder.decode("") -> HomeFragmentStyle4()
                                StringDecoder.decode("") -> HomeFragmentStyle3()
                                StringDecoder.decode("") -> HomeFragmentStyle3()
                                else -> if (AppInfoUtil.isCleanModuleEnabled()) {
                                    CleanModuleFragment().newInstance(tabData.clientFakeId)
                                } else {
                                    RouteNavigator.getInstance().build(StringDecoder.decode(""))
                                        .navigation() as? Fragment
                                }
                            }
                        }
                    }
                    //我的
                    1 -> MeFramgentEx()
                    //笔记
                    2 -> NoteFragment()
                    //加速
                    3 -> SpeedFragment()
                    //日历
                    4 -> CalendarFragment()
                    // The as? cast yields null when the routed object is not a Fragment, and such
                    // an entry is then skipped.
                    5 -> RouteNavigator.getInstance().build(StringDecoder.decode(""))
                        .navigation() as? Fragment
                    6 -> RouteNavigator.getInstance().build(StringDecoder.decode(""))
                        .navigation() as? Fragment
                    else -> RouteNavigator.getInstance().build(StringDecoder.decode(""))
                        .navigation() as? Fragment
                }
                //后端功能
                2 -> {
                    // Type 2 entries pass the entry's url and title to the routed page; this cast
                    // is not nullable, so a non-Fragment result throws instead of being skipped.
                    val request = RouteNavigator.getInstance().build(StringDecoder.decode(""))
                        .withString(
                            StringDecoder.decode(""),
                            tabData.url
                        )
                        .withString(
                            StringDecoder.decode(""),
                            tabData.title
                        )
                    request.navigation() as Fragment
                }
                else -> null
            }

            if (fragment != null) {
                tabFrgList.add(fragment)
            }
            // Only LazyAndroidXFragment subclasses receive the entry's id; other fragments are
            // added without it.
            if (fragment is LazyAndroidXFragment) {
                fragment.tabId = tabData.id
            }
        }
        val tabData1 = TabData(tabArray, tabFrgList)
        tabDataLiveData.postValue(tabData1)
        // The refresh runs after the post is queued, not after observers have received the new
        // TabData.
        TabManager.getInstance().refresh()
    }

}
