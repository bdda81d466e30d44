/*
 * Describes one grid cell for MultiTypeAsyncAdapter. A click opens its action route and then
 * reports the click, with the title, to EventTracker.
 */
package com.lorvaria.cleaner.module.home.index.style3.bean

import android.net.Uri

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R

import unnamed.EventTracker
import unnamed.RouteNavigator
import unnamed.StringDecoder

class MainGridItem : MultiTypeAsyncAdapter.AdapterItem {
    var titleTag: String? = ""
    var title: String? = null
    var action: String? = null
    var img: Any? = null
    var actionType = -1

    override fun getType() = R.layout.main_grid_item_layout
    override fun getVariableId(): Int = 1

    fun itemClick() {
        // Tracking follows navigation, so a route that throws sends no events; the exception is
        // printed and swallowed.
        try {
            RouteNavigator.getInstance().build(Uri.parse(action)).navigation()
            EventTracker.trackEvent(StringDecoder.decode(""))
            EventTracker.trackEventWithValue(StringDecoder.decode(""), title)
            EventTracker.recordItemClick(title)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
