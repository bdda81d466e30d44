/*
 * Builds the entry list for the "me" page and publishes it through LiveData. Titles and jump paths
 * come from decoded strings and a settings entry is added only when a decoded-string condition and
 * a stored flag both hold.
 */
package com.lorvaria.cleaner.module.mine.index.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lorvaria.base.base.adapter.MultiTypeAsyncAdapter
import com.lorvaria.cleaner.R
import unnamed.FeaturePageLauncher
import unnamed.AppStatePrefs
import unnamed.AppInfoUtils
import unnamed.MeItem
import unnamed.PermissionHelper
import unnamed.PermissionListProvider
import unnamed.StringDecoder

class MeFragmentViewModel(application: Application) : AndroidViewModel(application) {

    var listDataLiveData: MutableLiveData<ArrayList<MultiTypeAsyncAdapter.AdapterItem>> = MutableLiveData()

    /**
     * Counts listed permissions whose status check with mode 1 returns anything but 3; a null or
     * empty list yields 0.
     */
    private fun getPermissionCount(): Int {
        var count = 0
        val list = PermissionListProvider.getPermissionList()
        if (list != null && list.isNotEmpty()) {
            for (p in list) {
                if (PermissionHelper.getPermissionStatus(getApplication<Application>(), p.getPermissionType(), 1) != 3) {
                    count++
                }
            }
        }
        return count
    }

    fun fetchListIItemList() {
        val list = ArrayList<MultiTypeAsyncAdapter.AdapterItem>()

        val domain = FeaturePageLauncher.getBaseUrl(getApplication<Application>())

        val meItem7 = MeItem()
        meItem7.setTitle(StringDecoder.decode(""))
        meItem7.setIcon(R.drawable.ic_me_msg)
        meItem7.setNeedRedMark(false)
        // The jump path is a decoded prefix, the app's base URL, then a decoded suffix.
        meItem7.setJumpPath(StringDecoder.decode("") + domain + StringDecoder.decode(""))
        list.add(meItem7)

        // When either decoded comparison holds and the stored flag is on, the first item gets a
        // red mark and a second item is appended.
        if (StringDecoder.decode("") == StringDecoder.decode("") || StringDecoder.decode("") == StringDecoder.decode("")) {
            if (AppStatePrefs.isEnabled(AppInfoUtils.getAppContext())) {
                meItem7.setNeedRedMark(true)
                val meItem = MeItem()
                meItem.setTitle(StringDecoder.decode(""))
                meItem.setIcon(R.drawable.ic_me_setting)
                meItem.setNeedRedMark(false)
                meItem.setJumpPath(StringDecoder.decode(""))
                list.add(meItem)
            }
        }

        // postValue can be called off the main thread; observers get only the latest list if
        // several posts occur before delivery.
        listDataLiveData.postValue(list)
    }
}
