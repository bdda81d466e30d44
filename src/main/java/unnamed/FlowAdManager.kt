package unnamed

import android.app.Activity
import android.view.ViewGroup
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener
import com.obraren.sceneadsdk.adcore.core.AdWorker
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest

/**
 * 把结果页的信息流广告加载到容器中，并告诉页面结果如何。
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
