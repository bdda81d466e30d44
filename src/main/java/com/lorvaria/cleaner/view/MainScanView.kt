/*
 * Hosts a shield icon and a radar overlay that are looked up by id once inflation finishes.
 * startScan does not act at once: it posts the start to the view's message queue. When the post
 * runs, it notifies the listener, places the radar's center at the shield's vertical middle in
 * window coordinates, and shows the radar. hideLightScan hides the radar again.
 */
package com.lorvaria.cleaner.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.virus.view.RadarView

class MainScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var mShieldView: ImageView? = null
    var mLightScanView: RadarView? = null

    var mListener: ScanListener? = null

    /**
     * Aligns the radar's center with the vertical center of the shield icon.
     */
    private fun updateRadarCenter() {
        // Stays at {0, 0} when there is no shield, so the center falls back to 0.
        val location = IntArray(2)
        if (mShieldView != null) {
            mShieldView!!.getLocationInWindow(location)
        }
        if (mLightScanView != null) {
            // Example: a shield whose top is at y = 300 in the window and whose height is 120
            // gives a center of 300 + 60 = 360.
            mLightScanView!!.centerPosition =
                location[1] * 1f + if (mShieldView == null) 0f else mShieldView!!.height / 2f
        }
    }

    private fun postStart() {
        // Running notifyStart later through the view's queue gives layout a chance to finish
        // before the shield's position and height are read.
        post { notifyStart() }
    }

    private fun notifyStart() {
        if (mListener != null) {
            mListener!!.onStart()
        }

        updateRadarCenter()
        mLightScanView?.visibility = VISIBLE
    }

    fun startScan() {
        postStart()
    }

    fun hideLightScan() {
        if (mLightScanView != null) {
            mLightScanView!!.visibility = GONE
        }
    }

    fun release() {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The casts are nullable, so a layout lacking either id leaves that field null, and every
        // method here skips a null view.
        mShieldView = findViewById<View>(R.id.iv_shield) as ImageView?
        mLightScanView = findViewById<View>(R.id.iv_light) as RadarView?
    }

    interface ScanListener {
        fun onStart()

        fun onEnd()
    }
}
