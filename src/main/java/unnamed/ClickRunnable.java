/*
 * Scheduled by AdInteractionListener.onAdClick; forwards the click as onAdClicked when the ad has
 * a listener.
 */
package unnamed;

public class ClickRunnable implements Runnable {
  public final AdInteractionListener listener;

  public ClickRunnable(AdInteractionListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (QiyiRewardVideoAd.getClickCheckListener(listener.ad) != null) {
      QiyiRewardVideoAd.getClickListener(listener.ad).onAdClicked();
    }
  }
}
