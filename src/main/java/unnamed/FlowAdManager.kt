package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

/**
 * Loads the result pages' feed ad into a container and tells the page what became of it.
 */
object FlowAdManager {

    private val FLOW_AD_POSITION = StringDecoder.decode("")

    fun showFlowAd(activity: Activity, container: ViewGroup, callback: AdFlowCallback, entryFrom: String) {
        val params = AdWorkerParams().apply {
            bannerContainer = container
            setCusStyleRenderFactory { _, context, group, _ -> FlowAdRenderer(context, group) }
        }
        var worker: AdWorker? = null
        worker = AdWorker(activity, SceneAdRequest(FLOW_AD_POSITION), params, object : SimpleAdListener() {
            override fun onAdLoaded() {
                if (!activity.isFinishing) {
                    worker?.show(activity)
                }
            }

            override fun onAdShowed() {
                EventTracker.trackPageExposure(entryFrom)
                callback.onAdShown()
            }

            override fun onAdClosed() {
                callback.onAdClosed()
            }

            override fun onAdFailed(msg: String?) {
                callback.onAdFailed()
            }

            override fun onAdShowFailed() {
                callback.onAdFailed()
            }
        })
        worker.load()
    }
}
