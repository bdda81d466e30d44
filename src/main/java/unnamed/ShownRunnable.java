/*
 * Scheduled by AdInteractionListener.onAdShow; forwards onAdShowed when the ad has a listener.
 */
package unnamed;

public class ShownRunnable implements Runnable {
  public final AdInteractionListener listener;

  public ShownRunnable(AdInteractionListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (QiyiRewardVideoAd.getShownCheckListener(listener.ad) != null) {
      QiyiRewardVideoAd.getShownListener(listener.ad).onAdShowed();
    }
  }
}
