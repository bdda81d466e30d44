/*
 * Scheduled on video completion; forwards onVideoFinish when the ad has a listener.
 */
package unnamed;

public class VideoFinishRunnable implements Runnable {
  public final AdInteractionListener listener;

  public VideoFinishRunnable(AdInteractionListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (QiyiRewardVideoAd.getVideoCheckListener(listener.ad) != null) {
      QiyiRewardVideoAd.getVideoListener(listener.ad).onVideoFinish();
    }
  }
}
