package com.lorvaria.cleaner.module.home.virus

import com.lorvaria.cleaner.module.home.index.style3.bean.CleanTaskEvent
import com.lorvaria.cleaner.module.home.virus.view.StormVirusView
import org.greenrobot.eventbus.EventBus

/**
 * 病毒扫描页的风暴动画监听器：扫描在扫描页本身结束时（没有结果页），
 * 通知首页列表其病毒扫描任务已完成，与加速之后的处理相同。
 */
class VirusScanActivityStormListener : StormVirusView.OnStormListener {
    override fun onEnd() {
        EventBus.getDefault().post(CleanTaskEvent(VIRUS_SCAN))
    }

    companion object {
        /** 病毒扫描在首页列表中的动作类型（HomeStyle3ViewModel.VIRUS_SCAN）。 */
        private const val VIRUS_SCAN = 11
    }
}
