/*
 * Describes one row of the home list for MultiTypeAsyncAdapter. The layout resource returned by
 * getType serves as the view type, and the fields carry the row's texts, images, counts and route.
 * A click opens the action URI, records a timestamp through HomeStyle3ViewModel and sends tracking
 * events with the title.
 */
package com.lorvaria.cleaner.module.home.index.style3.bean

import android.net.Uri

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.index.style3.HomeStyle3ViewModel

import unnamed.EventTracker
import unnamed.RouteNavigator
import unnamed.StringDecoder

class HomeListItem : MultiTypeAsyncAdapter.AdapterItem {
    var hint: String? = ""
    var btnName: String? = ""
    var title: String? = null
    var img: Any? = null
    var cashBean: Int = 0
    var mainCount: Pair<String, String>? = null
    var action: String? = null
    /**
     * Stays -1 unless set, and is passed to saveTimestamp on click.
     */
    var actionType = -1
    var json: String? = null
    var show = true
    var icon: Any? = null
    var score: Any? = ""
    var showButtonAnim = false

    override fun getType(): Int {
        return R.layout.home_list_item_layout
    }

    override fun getVariableId(): Int {
        return 1
    }

    fun itemClick() {
        // Navigation runs first, so a route that throws skips the timestamp and the tracking; any
        // exception is printed and swallowed.
        try {
            RouteNavigator.getInstance().build(Uri.parse(action)).navigation()
            HomeStyle3ViewModel.saveTimestamp(actionType, title)
            EventTracker.trackEvent(StringDecoder.decode(""))
            EventTracker.trackEventWithValue(StringDecoder.decode(""), title)
            EventTracker.recordItemClick(title)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
