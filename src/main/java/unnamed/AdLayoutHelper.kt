package unnamed

import android.app.Activity
import android.view.ViewGroup

/**
 * Puts the feed ad of a result page into its ad container.
 */
object AdLayoutHelper {

    fun attachAd(activity: Activity, container: ViewGroup) {
        FlowAdManager.showFlowAd(activity, container, object : AdFlowCallback {
            override fun onAdShown() {
            }

            override fun onAdClosed() {
            }

            override fun onAdFailed() {
            }
        }, "")
    }
}
