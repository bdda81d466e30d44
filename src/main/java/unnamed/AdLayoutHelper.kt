package unnamed

import android.app.Activity
import android.view.ViewGroup

/**
 * 把结果页的信息流广告放入其广告容器。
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
