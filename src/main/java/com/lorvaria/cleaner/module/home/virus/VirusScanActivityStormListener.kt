package com.lorvaria.cleaner.module.home.virus

import com.lorvaria.cleaner.module.home.index.style3.bean.CleanTaskEvent
import com.lorvaria.cleaner.module.home.virus.view.StormVirusView
import org.greenrobot.eventbus.EventBus

/**
 * The virus scan page's storm listener: when the scan ends on the scan page itself (no result page),
 * the home list hears that its virus scan task is done, as it does after a boost.
 */
class VirusScanActivityStormListener : StormVirusView.OnStormListener {
    override fun onEnd() {
        EventBus.getDefault().post(CleanTaskEvent(VIRUS_SCAN))
    }

    companion object {
        /** The virus scan's action type in the home list (HomeStyle3ViewModel.VIRUS_SCAN). */
        private const val VIRUS_SCAN = 11
    }
}
