/*
 * Shows the screen that follows a memory boost: it animates a completion logo and a freed-memory
 * summary, then passes control to ad display and finally to the host activity's flow page.
 * showResult pops the logo in, and the end of that animation slides the logo and the summary
 * upward. When the summary animation ends, a flow ad is tried, and if it fails, showAdSequence
 * either moves to the flow page after a delay or shows the video ad with a ten-second fallback.
 * The video ad worker is created and loaded during inflation and destroyed on detach. Once
 * stopAnimations has set its flag, the video path is skipped.
 */
package com.lorvaria.cleaner.module.home.boost.view

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.ad.VideoAdWorker
import com.lorvaria.cleaner.base.CleanerApplication
import com.lorvaria.cleaner.module.home.boost.BoostActivity
import com.lorvaria.cleaner.utils.CommonSettingConfig
import com.lorvaria.cleaner.view.CleanCompleteLogoView
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActionLauncher
import unnamed.AdFlowCallback
import unnamed.AppPrefs
import unnamed.DebugFlags
import unnamed.EventTracker
import unnamed.FlowAdManager
import unnamed.Logger
import unnamed.MainThreadExecutor
import unnamed.SizeFormatter
import unnamed.StringDecoder
import unnamed.AppStatePrefs

/**
 * 手机加速完成界面
 */
class BoostNewResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, which is the loadAd call in init, and bound to the activity behind
     * this view's context.
     */
    private val mAdWorker by lazy {
        VideoAdWorker(ActivityUtils.getActivityByContext(context), StringDecoder.decode(""))
    }
    /**
     * Set once the video ad appears, so the ten-second fallback does not navigate away over a
     * showing ad.
     */
    var hasShowAd = false
    /**
     * In this file it is only read, by the ten-second fallback check.
     */
    var hasShowFlowResult = false
    /**
     * Makes the follow-up sequence run once, even if the first animation's end callback fires
     * again.
     */
    private var animationEnded = false
    /**
     * Once true, showAdSequence skips the video ad and goes straight to the flow page.
     */
    private var animationStopped = false

    init {
        View.inflate(context, R.layout.view_result_new_boost, this)
        // Loading during inflation gives the ad time to become ready before showResult's
        // animations finish.
        mAdWorker.loadAd()

        // The video tip shows only when ads are not skipped and the show type is 3, or the type is
        // 2 with a video ready. For example, type 2 with no ready video hides it, which matches
        // the branch in showAdSequence that skips the video for that case.
        if (!AppStatePrefs.shouldSkipAd(getContext())
            && ((CommonSettingConfig.getInstance().adShowType == 2 && AppPrefs.isVideoAdReady())
                    || CommonSettingConfig.getInstance().adShowType == 3)
        ) {
            findViewById<TextView>(R.id.tv_tip_video).visibility = VISIBLE
        } else {
            // INVISIBLE keeps the tip's layout space, so the rest of the layout does not shift.
            findViewById<TextView>(R.id.tv_tip_video).visibility = INVISIBLE
        }
    }


    override fun detachAllViewsFromParent() {
        super.detachAllViewsFromParent()
        // Tears down the ad worker whenever the children are detached from this container.
        mAdWorker.destroy()
    }

    fun release() {
    }

    fun stopAnimations() {
        animationStopped = true
        findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).clearAnimation()
        findViewById<LinearLayout>(R.id.layout_result_complete).clearAnimation()
    }

    /**
     * Tracks the label and events first. The text is one fixed string when junkMemory is zero or
     * negative. Otherwise it is a prefix followed by the first two elements returned by
     * formatSize.
     */
    fun showResult(activity: BoostActivity, autoScan: Boolean, junkMemory: Long) {
        val s = ActionLauncher.getLabel(getContext(), StringDecoder.decode(""))
        EventTracker.trackEvent(StringDecoder.decode(""), "", s)

        if (AppPrefs.isResultTracked()) {
            EventTracker.trackSimple(StringDecoder.decode(""))
        }

        val array = SizeFormatter.formatSize(junkMemory, 1)
        findViewById<TextView>(R.id.tv_result_memory_complete).text =
            if (junkMemory <= 0) StringDecoder.decode("")
            else StringDecoder.decode("") + array[0] + array[1]

        val viewAnim = findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo)
        // Starts the logo invisible and collapsed, so the animation below scales and fades it in
        // over 200 ms after a 100 ms delay.
        viewAnim.alpha = 0f
        viewAnim.scaleX = 0f
        viewAnim.scaleY = 0f
        viewAnim.visibility = VISIBLE
        viewAnim.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(100)
            .setDuration(200).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (animationEnded) return
                    animationEnded = true

                    findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).startLogoAnimation()
                    val location = IntArray(2)
                    findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).getLocationInWindow(location)
                    // This is the logo's window y minus the dp_116 dimension, so translating by
                    // -height puts the logo's top at that distance from the window top. For
                    // example, with y at 900 px and dp_116 at 348 px, height is 552 and the logo
                    // rises 552 px.
                    val height = (location[1] - resources.getDimensionPixelSize(R.dimen.dp_116)).toFloat()
                    findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo)
                        .animate()
                        .translationY(-height)
                        .setDuration(200).start()

                    findViewById<LinearLayout>(R.id.layout_result_complete).alpha = 0f
                    // The summary fades in and rises dp_30 less than the logo, so it stays below
                    // the logo.
                    findViewById<LinearLayout>(R.id.layout_result_complete)
                        .animate()
                        .translationY(-height + resources.getDimensionPixelSize(R.dimen.dp_30))
                        .alpha(1f)
                        .setDuration(200)
                        .setStartDelay(0)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                // Records the display time before any ad is attempted.
                                AppStatePrefs.saveLastShownTime(System.currentTimeMillis())
                                // The context must be an Activity, or this cast throws.
                                val hostActivity = getContext() as Activity

                                FlowAdManager.showFlowAd(
                                    activity = hostActivity,
                                    container = this@BoostNewResultView,
                                    callback = object : AdFlowCallback {
                                        override fun onAdShown() {

                                        }

                                        override fun onAdClosed() {
                                            activity.showFlowAdPage()
                                        }

                                        // If the context is gone or ads are now skipped, this goes
                                        // straight to the flow page. Otherwise it falls back to
                                        // the video ad path.
                                        override fun onAdFailed() {
                                            if (getContext() == null || AppStatePrefs.shouldSkipAd(
                                                    getContext()
                                                )
                                            ) {
                                                activity.showFlowAdPage()
                                                return
                                            }

                                            showAdSequence(activity)
                                        }
                                    },
                                    entryFrom = StringDecoder.decode("")
                                )
                            }

                            override fun onAnimationStart(animation: Animator) {
                                findViewById<LinearLayout>(R.id.layout_result_complete).visibility = VISIBLE
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                        }).start()
                }

                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

            }).start()

    }

    private fun showAdSequence(activity: BoostActivity) {
        // The listener is set before show, so every outcome of the video ad routes back to
        // navigation.
        mAdWorker.setAdListener(object : SimpleAdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                // Checks against the application context, since this callback may arrive after the
                // view's state has changed.
                if (!AppStatePrefs.shouldSkipAd(CleanerApplication.get())) {
                    activity.showFlowAdPage()
                }
            }

            // A failure navigates at once. Debug builds also show the error message in a toast.
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                activity.showFlowAdPage()
                if (DebugFlags.isDebug) {
                    Toast.makeText(
                        getContext(),
                        StringDecoder.decode("") + msg,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }

            override fun onAdShowed() {
                super.onAdShowed()

                // Hides the result content while the ad covers the screen. Setting hasShowAd
                // disables the ten-second fallback.
                findViewById<LinearLayout>(R.id.layout_result_complete).visibility = INVISIBLE
                findViewById<CleanCompleteLogoView>(R.id.iv_complete_logo).visibility = INVISIBLE
                hasShowAd = true
            }
        })

        if (!AppStatePrefs.shouldSkipAd(getContext())
            && !animationStopped
        ) {
            // Only a JSONException from building the extras is caught, so a tracking problem does
            // not stop the ad flow.
            try {
                val extra = JSONObject()
                extra.put(StringDecoder.decode(""), StringDecoder.decode(""))
                extra.put(StringDecoder.decode(""), StringDecoder.decode(""))
                EventTracker.trackJson(StringDecoder.decode(""), extra)
                Logger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Type 1, or type 2 with no ready video, skips the video and moves on after one
            // second. Type 3, or type 2 with a video ready, shows the ad.
            if ((CommonSettingConfig.getInstance().adShowType == 2 && !AppPrefs.isVideoAdReady())
                || CommonSettingConfig.getInstance().adShowType == 1
            ) {
                MainThreadExecutor.postDelayed({ activity.showFlowAdPage() }, 1000L)
            } else {
                mAdWorker.show(getContext() as Activity)
                // Navigates only if no ad has shown and hasShowFlowResult is still false.
                // Otherwise the ad's own close or fail callback handles navigation.
                MainThreadExecutor.postDelayed({
                    if (!hasShowAd && !hasShowFlowResult) {
                        activity.showFlowAdPage()
                    }
                }, 10000L)
            }
        } else {
            activity.showFlowAdPage()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping sets animationStopped, so a later showAdSequence takes the direct flow-page
        // path instead of showing the destroyed worker.
        stopAnimations()
        mAdWorker.destroy()
    }
}
