/*
 * Runs a network speed test behind a single start/stop button and shows latency, download and
 * upload figures plus a dial. When the test is idle, the click handler clears the readouts and
 * calls startSpeed, which stops any earlier manager and builds a new SpeedTestManager whose
 * callbacks write to the views. While a test runs, the click opens a confirmation dialog whose
 * runnable stops it and resets the screen. The isSpeedIng flag and the shared handler connect
 * these paths: the finish callback, the dialog and onDestroyView all clear the flag, and pending
 * handler callbacks are removed before each run and on teardown.
 */
package com.lorvaria.cleaner.module.home.speed

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment

import kotlinx.android.synthetic.main.speed_fragment.*

import org.json.JSONException
import org.json.JSONObject

import unnamed.EventTracker
import unnamed.NumberFormatter
import unnamed.SpeedFormatter
import unnamed.SpeedTestListener
import unnamed.SpeedTestManager
import unnamed.StringDecoder

class SpeedFragment : LazyAndroidXFragment() {

    /**
     * Decides whether a button click starts a test or asks to stop one; it is set on start and
     * cleared on finish, on a confirmed stop and when the view is destroyed.
     */
    private var isSpeedIng = false

    /**
     * Kept so a new run, a confirmed stop or view teardown can stop the current test.
     */
    private var speedManager: SpeedTestManager? = null

    /**
     * Created on the first stop request and reused after that.
     */
    private var speedStopHintDialog: SpeedStopHintDialog? = null

    /**
     * Carries the delayed hide of the dial; its queue is cleared wherever a run ends or restarts.
     */
    private var handler: Handler? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.speed_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending 500 ms hide so it cannot reach views that no longer exist.
        handler?.removeCallbacksAndMessages(null)
        speedManager?.stop()
        isSpeedIng = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than at construction, so each new view gets its own handler.
        handler = Handler()
        start_speed.setOnClickListener {
            try {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
                EventTracker.track(
                    StringDecoder.decode(""),
                    jsonObject
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (isSpeedIng) {
                if (speedStopHintDialog == null) {
                    // The runnable resets the same state that onFinish would, so the button can
                    // start a fresh run afterwards.
                    speedStopHintDialog = SpeedStopHintDialog(context!!, Runnable {
                        handler?.removeCallbacksAndMessages(null)
                        speedManager?.stop()
                        start_speed.setBackgroundResource(R.drawable.speed_fragment_start_speed_bg)
                        speed_test_view_layout.visibility = View.VISIBLE
                        speed_result_view.hideResult()
                        isSpeedIng = false
                    })
                }
                speedStopHintDialog?.show()
            } else {
                start_speed.setBackgroundResource(R.drawable.speed_fragment_start_speed_ing_bg)
                isSpeedIng = true
                resetDescShow()
                startSpeed()
            }
        }
        // The network type is read once, when the view is created, and is not refreshed between
        // runs.
        when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_2G ->
                web_environment_desc.text = StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_3G ->
                web_environment_desc.text = StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_4G ->
                web_environment_desc.text = StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_5G ->
                web_environment_desc.text = StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_WIFI ->
                web_environment_desc.text = StringDecoder.decode("")
            NetworkUtils.NetworkType.NETWORK_NO ->
                web_environment_desc.text = StringDecoder.decode("")
            else -> {
                web_environment_desc.text = StringDecoder.decode("")
            }
        }
        // Copies the label into the view that startSpeed shows while a test is running.
        web_environment_ing.text = web_environment_desc.text
    }

    private fun startSpeed() {
        speed_result_view.hideResult()
        // Cancels a pending hide from the previous run that would otherwise hide the dial
        // mid-test.
        handler?.removeCallbacksAndMessages(null)
        speed_test_view_layout.visibility = View.VISIBLE
        web_environment.visibility = View.INVISIBLE
        web_environment_desc.visibility = View.INVISIBLE
        web_environment_ing.visibility = View.VISIBLE
        speed_test_view.setPercent(0f)
        // Stops the old instance before its reference is overwritten, so it is not left running
        // without a handle.
        speedManager?.stop()
        speedManager = SpeedTestManager.Builder()
            .onDelayResult(object : Function1<String?, Unit> {
                override fun invoke(delay: String?) {
                    // A null delay shows a toast and placeholder text; any other value is parsed
                    // as a double and formatted with zero decimals.
                    if (delay == null) {
                        ToastUtils.showShort(StringDecoder.decode(""))
                        delay_desc.text = StringDecoder.decode("")
                        return
                    } else {
                        val formatted = NumberFormatter.format(delay.toDouble(), 0)
                        delay_desc.text = formatted
                    }
                }
            })
            .listener(object : SpeedTestListener {
                override fun onStart() {

                }

                override fun onProgress(downSpeedCacheBytes: Long, upSpeedCacheBytes: Long) {
                    // Reuses the same formatting as the final result, so the dial moves live
                    // during the test.
                    formatSpeed(downSpeedCacheBytes, upSpeedCacheBytes)
                    LogUtils.eTag(StringDecoder.decode(""), (System.currentTimeMillis() / 1000).toString())
                }

                override fun onFinish(downSpeed: Long, upSpeed: Long) {
                    // Both values being -1 marks a run without a result; the result view is shown
                    // only if at least one speed is valid.
                    if (downSpeed != -1L || upSpeed != -1L) {
                        handler?.postDelayed(Runnable {
                            speed_test_view_layout.visibility = View.INVISIBLE
                        }, 500)
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
                            EventTracker.track(
                                StringDecoder.decode(""),
                                jsonObject
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        speed_result_view.showResult()
                    }
                    // Runs on both branches; when both values are -1, formatSpeed resets the
                    // readouts and the dial instead.
                    formatSpeed(downSpeed, upSpeed)
                    isSpeedIng = false
                    start_speed.setBackgroundResource(R.drawable.speed_fragment_start_speed_over_bg)
                }
            })
            .setHost(StringDecoder.decode(""))
            .setThreadCount(3)
            .setTimeout(3L)
            .build()
        speedManager?.start()
    }

    private fun formatSpeed(downSpeed: Long, upSpeed: Long) {
        if (downSpeed == -1L && upSpeed == -1L) {
            resetDescShow()
            speed_test_view.setPercent(0f)
            return
        }
        // Index 0 of the returned array holds the number text and index 1 holds the unit.
        val formatDownload = SpeedFormatter.format(downSpeed)
        download_desc.text = formatDownload[0]
        download_unit.text = formatDownload[1]
        // Maps the download speed onto the dial's segmented scale: 0-10 over 19 segments, 10-100 and 100-1000 over 10 each
        val speed = downSpeed * 8 / 1024.0 / 128
        val percent: Double
        if (speed < 10) {
            // The constant is 10/19, so speed 5 gives 9.5/39 ≈ 0.244, and speed 10 would reach
            // 19/39.
            percent = speed / 0.5263157894736842 / 39
            speed_test_view.setPercent(percent.toFloat())
        } else if (speed < 100) {
            // Speed 50 gives (19 + 40/9)/39 ≈ 0.601.
            percent = (19 + (speed - 10) / 9) / 39
            speed_test_view.setPercent(percent.toFloat())
        } else {
            // Speed 1000 gives exactly 1.0, the end of the dial.
            percent = (29 + (speed - 100) / 90) / 39
            speed_test_view.setPercent(percent.toFloat())
        }

        // Only the download speed drives the dial; the upload speed is shown as text only.
        val formatUpload = SpeedFormatter.format(upSpeed)
        upload_desc.text = formatUpload[0]
        upload_unit.text = formatUpload[1]
    }


    private fun resetDescShow() {
        delay_desc.text = StringDecoder.decode("")
        download_desc.text = StringDecoder.decode("")
        download_unit.text = StringDecoder.decode("")
        upload_desc.text = StringDecoder.decode("")
        upload_unit.text = StringDecoder.decode("")
    }

    /**
     * Called by the base fragment; here it only records a tracking event.
     */
    override fun lazyInit() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""))
            EventTracker.track(
                StringDecoder.decode(""),
                jsonObject
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
