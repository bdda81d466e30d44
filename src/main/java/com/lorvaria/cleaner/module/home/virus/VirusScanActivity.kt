/*
 * Runs the virus scan screen. The VirusScanView reports when the scan starts and ends; the
 * activity times both and sends them to EventTracker, then passes the scan view's getAppSize value
 * to the StormVirusView for its result. openScan routes here with an int that the Autowired class
 * copies into operationAfterCompletion, and finish returns to the app when that int is 1. A static
 * flag in the companion is passed to shieldAdBack to decide whether back presses go through.
 */
package com.lorvaria.cleaner.module.home.virus

import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.RoutePaths
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.virus.view.StormVirusView
import com.lorvaria.cleaner.module.home.virus.view.VirusScanView
import kotlin.jvm.JvmField
import unnamed.ActionLauncher
import unnamed.AppGlobals
import unnamed.EventTracker
import unnamed.ExpiryStore
import unnamed.RouteNavigator
import unnamed.StringDecoder

@Route(path = RoutePaths.virusScanRoute)
class VirusScanActivity : BaseActivity() {

    /**
     * 扫描结束之后的操作
     */
    @JvmField
    @Autowired(name = "operationAfterCompletion")
    var operationAfterCompletion = 0
    private var mFromPage: String = ""
    var mIsScanningEnd = false
    /**
     * Stays 0 until virusScanStart runs, so any duration computed before then equals the current
     * time in milliseconds.
     */
    private var mStartTime: Long = 0
    var mIsCleanAnimFinish = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virus_scan)
        initViewAndData()
        // Reset on every creation, so a value set through the companion by an earlier screen does
        // not carry over.
        VIRUS_SCAN_BACK = true
        toggleNavigationKey(true)
        mFromPage = ActionLauncher.getString(applicationContext, StringDecoder.decode(""))
    }

    private fun initViewAndData() {
        findViewById<StormVirusView>(R.id.sv_storm).start()
        findViewById<VirusScanView>(R.id.vs_view).mListener = object : VirusScanView.ScanStateListener {
            override fun onStart() {
                virusScanStart()
            }

            override fun onEnd() {
                virusScanComplete()
            }
        }
        findViewById<StormVirusView>(R.id.sv_storm).mListener = VirusScanActivityStormListener()
        ExpiryStore.getInstance().updateTime(System.currentTimeMillis())
    }

    override fun onBackPressed() {
        // Back is handled only when shieldAdBack returns true for the shared flag; otherwise the
        // press is ignored.
        if (shieldAdBack(VIRUS_SCAN_BACK)) {
            super.onBackPressed()
            onBackPress();
        }
    }

    private fun onBackPress() {
        // Read before stop, so the tracked label shows whether the clean animation had finished
        // when the user left.
        mIsCleanAnimFinish = findViewById<StormVirusView>(R.id.sv_storm).mIsCleanFinish
        findViewById<StormVirusView>(R.id.sv_storm).stop()
        val bShortcutImmediate = if (mIsCleanAnimFinish) StringDecoder.decode("") else StringDecoder.decode("")
        val time = System.currentTimeMillis() - mStartTime
        EventTracker.track(
            StringDecoder.decode(""), mFromPage,
            bShortcutImmediate, time
        )
    }

    private fun virusScanComplete() {
        mIsScanningEnd = true
        val time = System.currentTimeMillis() - mStartTime
        findViewById<StormVirusView>(R.id.sv_storm).showResult(findViewById<VirusScanView>(R.id.vs_view).getAppSize())
        EventTracker.track(StringDecoder.decode(""), mFromPage, StringDecoder.decode(""), time)
    }

    private fun virusScanStart() {
        mStartTime = System.currentTimeMillis()
        // The start event always reports a duration of 0; the later events report milliseconds
        // since mStartTime.
        EventTracker.track(StringDecoder.decode(""), mFromPage, StringDecoder.decode(""), 0)
    }

    override fun finish() {
        super.finish()
        // Checked after super.finish, so any close path that calls finish returns to the app when
        // the value is 1.
        if (operationAfterCompletion == OPERATION_AFTER_COMPLETION_ON_BACK_APP) {
            AppGlobals.backToApp()
        }
    }

    companion object {
        const val OPERATION_AFTER_COMPLETION_ON_BACK_APP = 1
        private var VIRUS_SCAN_BACK = true
        fun getVirusScanBack(): Boolean {
            return VIRUS_SCAN_BACK
        }

        fun setVirusScanBack(virusScanBack: Boolean) {
            VIRUS_SCAN_BACK = virusScanBack
        }

        fun openScan(context: Context, operationAfterCompletion: Int) {
            RouteNavigator.getInstance()
                    .build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), operationAfterCompletion)
                    .navigation(context)
        }
    }
}
