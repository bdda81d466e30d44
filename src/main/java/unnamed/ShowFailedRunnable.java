/*
 * Scheduled on a video error; reports the show failure with the SDK error code to the ad's
 * listener.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

public class ShowFailedRunnable implements Runnable {
  public final AdInteractionListener listener;

  public final int errorCode;

  public ShowFailedRunnable(AdInteractionListener listener, int errorCode) {
    this.listener = listener;
    this.errorCode = errorCode;
  }

  @Override
  public void run() {
    // An IAdListener2 gets ErrorInfo with the code and buildErrorMessage(errorCode, null); any
    // other non-null listener gets plain onAdShowFailed(); instanceof is false for null, so a null
    // listener gets nothing.
    if (QiyiRewardVideoAd.getShowFailedCheckListener(listener.ad) instanceof IAdListener2) {
      ((IAdListener2) QiyiRewardVideoAd.getShowFailedListener(listener.ad))
          .onAdShowFailed(new ErrorInfo(errorCode, listener.ad.buildErrorMessage(errorCode, null)));
    } else if (QiyiRewardVideoAd.getShowFailedFallbackListener(listener.ad) instanceof IAdListener) {
      QiyiRewardVideoAd.getShowFailedCallListener(listener.ad).onAdShowFailed();
    }
  }
}
