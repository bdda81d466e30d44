/*
 * Scheduled on ad close. Reports the reward callbacks only when the video completed, then always
 * reports onAdClosed if a listener exists.
 */
package unnamed;

public class CloseRunnable implements Runnable {
  public final AdInteractionListener listener;

  public CloseRunnable(AdInteractionListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (QiyiRewardVideoAd.getCloseCheckListener(listener.ad) != null) {
      // Without a completed video, the listener gets onAdClosed alone, with no stimulate or reward
      // callback.
      if (AdInteractionListener.isRewardEarned(listener)) {
        QiyiRewardVideoAd.getStimulateListener(listener.ad).onStimulateSuccess();
        QiyiRewardVideoAd.getRewardListener(listener.ad).onRewardFinish();
      }
      QiyiRewardVideoAd.getCloseListener(listener.ad).onAdClosed();
    }
  }
}
