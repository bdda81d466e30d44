/*
 * Describes a bottom section for MultiTypeAsyncAdapter, with a title, an image, nested items and a
 * route that a click opens.
 */
package com.lorvaria.cleaner.module.home.index.style3.bean

import android.net.Uri

import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R

import unnamed.RouteNavigator

class MainBottomItem : MultiTypeAsyncAdapter.AdapterItem {
    var titleTag: String? = ""
    var title: String? = null
    var action: String? = null
    var img: String? = null
    /**
     * Nested adapter items held by this section; null until set.
     */
    var dataArrayList: ArrayList<MultiTypeAsyncAdapter.AdapterItem>? = null


    override
    fun getType() = R.layout.main_bottom_item_layout

    override fun getVariableId(): Int = 1

    fun itemClick() {
        // Any exception from parsing or navigating the action is printed and swallowed.
        try {
            RouteNavigator.getInstance().build(Uri.parse(action)).navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
