/*
 * Shows a centered quit dialog that, once configured, fills an icon, title, content text and a
 * ripple confirm button, loads a flow ad into its ad container and preloads an exit ad. configure
 * stores clickAction, which reportClickAction later uses to send a tracking event when the close
 * icon or confirm button is tapped. Back presses are handled in onCreate: a press more than 5000
 * ms after the stored time shows a toast and records the time, and a closer one shows the
 * preloaded exit ad or starts loading it. adLoading and adReady are shared by the key listener and
 * the exit ad listener. Closing the exit ad dismisses the dialog and starts an Intent built from
 * decoded strings.
 */
package com.lorvaria.cleaner.module.home.dialog

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.view.RippleButtonView
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest
import unnamed.Action
import unnamed.AppStatePrefs
import unnamed.BaseDialog
import unnamed.EventTracker
import unnamed.SwitchableLog
import unnamed.StringDecoder
import unnamed.Unit

/**
 * 退出APP对话框
 */
class QuitShowDialog(val activity: FragmentActivity?) : BaseDialog(activity) {

    /**
     * Stops loadExitAd from starting a second load; it is cleared on failure or when the exit ad
     * closes, not when the ad loads.
     */
    private var adLoading = false
    /**
     * Set only by onAdLoaded and cleared on any failure or close; the back key listener shows
     * exitAdWorker only while this is true.
     */
    private var adReady = false
    /**
     * Replaced by a new worker on every loadExitAd call.
     */
    private var exitAdWorker: AdWorker? = null
    /**
     * Built once and reused, so later configure calls only reload it.
     */
    private var flowAdWorker: AdWorker? = null

    /**
     * -1 matches no branch in reportClickAction, so nothing is tracked until configure stores a
     * value.
     */
    private var clickAction = -1

    /**
     * Starts at 0, so the first back press always takes the toast branch: the current time minus 0
     * is far above 5000.
     */
    private var lastBackPressTime: Long = 0

    private val tag = StringDecoder.decode("")

    init {
        setContentView(R.layout.dialog_quit_show_layout)
        // The close icon also reports the stored action before dismissing.
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            reportClickAction(clickAction)
            dismiss()
        }
        // Hidden until the flow ad's onAdLoaded makes it visible.
        findViewById<FrameLayout>(R.id.fl_ad).setVisibility(View.GONE)
    }

    /**
     * Values outside 1 to 5 send no event.
     */
    private fun reportClickAction(clickAction: Int) {
        when (clickAction) {
            1 -> EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
            2 -> EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
            3 -> EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
            4 -> EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
            5 -> EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    override fun onCreate() {
        window?.apply {
            val attributes = attributes
            attributes?.gravity = Gravity.CENTER
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setAttributes(attributes)
        }

        setCanceledOnTouchOutside(false)
        // Only back key-down events are consumed (true), so back never cancels the dialog; other
        // keys return false and keep default handling.
        setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // a second back press within five seconds shows the exit ad
                if (System.currentTimeMillis() - lastBackPressTime < 5000) {
                    // Example: presses at 1000 and 3000 ms differ by 2000, under 5000, so a ready
                    // ad is shown; presses at 1000 and 7000 differ by 6000 and give the toast.
                    if (adReady) {
                        activity?.let { exitAdWorker?.show(it) }
                    } else {
                        loadExitAd()
                    }
                } else {
                    ToastUtils.showShort(StringDecoder.decode(""))
                    // The time is recorded only here, so the window counts from the press that
                    // showed the toast.
                    lastBackPressTime = System.currentTimeMillis()
                }
                true
            } else {
                false
            }
        }
    }

    private fun loadExitAd() {
        if (adLoading) {
            return
        }
        adLoading = true
        // A new load marks any earlier ad as not ready; the new worker replaces the old one.
        adReady = false

        val request = SceneAdRequest(StringDecoder.decode(""))
        val params = AdWorkerParams()
        val context = activity ?: return
        val adListener = object : SimpleAdListener() {
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                SwitchableLog.log(tag + StringDecoder.decode("") + msg)
                adLoading = false
                adReady = false
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                SwitchableLog.log(tag + StringDecoder.decode(""))
                super.onAdShowFailed(errorInfo)
                SwitchableLog.log(tag + StringDecoder.decode("") + errorInfo?.message)
                adLoading = false
                adReady = false
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()
                SwitchableLog.log(tag + StringDecoder.decode(""))
                adLoading = false
                adReady = false
            }

            override fun onAdLoaded() {
                SwitchableLog.log(tag + StringDecoder.decode(""))
                adReady = true
            }

            override fun onAdShowed() {
                SwitchableLog.log(tag + StringDecoder.decode(""))
                super.onAdShowed()
            }

            // Closing the exit ad is the only path to launchTargetActivity.
            override fun onAdClosed() {
                super.onAdClosed()
                SwitchableLog.log(tag + StringDecoder.decode(""))
                adLoading = false
                adReady = false
                launchTargetActivity()
            }
        }
        exitAdWorker = AdWorker(context, request, params, adListener)
        exitAdWorker?.load()
    }

    private fun launchTargetActivity() {
        // Dismisses only while the activity is still alive; the Intent is started afterwards
        // either way, through a null-safe call.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dismiss()
        }

        val intent = Intent(StringDecoder.decode(""))
        intent.addCategory(StringDecoder.decode(""))
        activity?.startActivity(intent)
    }

    /**
     * Returns early if the ad container is missing or AppStatePrefs reports the activity as
     * invalid.
     */
    private fun loadDeepCleanResultFlowAd(activity: Activity) {
        if (findViewById<FrameLayout>(R.id.fl_ad) == null) {
            return
        }
        val container = findViewById<FrameLayout>(R.id.fl_ad)
        if (AppStatePrefs.isActivityInvalid(activity) || container == null) {
            return
        }

        if (flowAdWorker == null) {
            val request = SceneAdRequest(StringDecoder.decode(""))
            val params = AdWorkerParams()
            params.setBannerContainer(container)

            flowAdWorker = AdWorker(activity, request, params, object : SimpleAdListener() {
                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    container.setVisibility(View.GONE)
                }

                // On load the container is made visible and the ad shown in it; on failure the
                // container stays or becomes hidden.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    container.setVisibility(View.VISIBLE)
                    flowAdWorker?.show(activity)
                }
            })
        }
        flowAdWorker?.load()
    }

    /**
     * Each null or empty argument leaves the layout's own value in place.
     */
    fun configure(
        clickAction: Int,
        iconId: Int?,
        title: String?,
        content: String?,
        btnText: String?,
        onConfirm: Action<Unit?>
    ) {
        this@QuitShowDialog.clickAction = clickAction
        if (iconId != null && this.findViewById<ImageView?>(R.id.iv_ic) != null) {
            this.findViewById<ImageView>(R.id.iv_ic).setImageResource(iconId)
        }

        if (!TextUtils.isEmpty(title) && this.findViewById<TextView?>(R.id.tv_title) != null) {
            this.findViewById<TextView>(R.id.tv_title).text = title.toString()
        }

        if (!TextUtils.isEmpty(content) && this.findViewById<TextView?>(R.id.tv_content) != null) {
            this.findViewById<TextView>(R.id.tv_content).text = content.toString()
        }

        // The confirm listener is attached only when btnText is non-empty; it runs onConfirm,
        // reports the action and dismisses.
        if (!TextUtils.isEmpty(btnText) && this.findViewById<RippleButtonView?>(R.id.tv_bt) != null) {
            this@QuitShowDialog.findViewById<RippleButtonView?>(R.id.tv_bt)?.tvBtn?.text = btnText.toString()
            this@QuitShowDialog.findViewById<RippleButtonView>(R.id.tv_bt).setOnClickListener {
                onConfirm.invoke()
                reportClickAction(clickAction)
                dismiss()
            }
        }

        // Stopping first restarts the ripple from the beginning on each configure call.
        this@QuitShowDialog.findViewById<RippleButtonView>(R.id.tv_bt).stopRippleAnimation()
        this@QuitShowDialog.findViewById<RippleButtonView>(R.id.tv_bt).startRippleAnimation()

        activity?.let {
            loadDeepCleanResultFlowAd(it)
        }
        // Preloads the exit ad so a quick second back press can show it at once; skipped when one
        // is already loaded.
        if (!adReady) {
            loadExitAd()
        }
    }
}
