/*
 * Receives playback events from a loaded reward video ad and logs each one under the owning ad's
 * log tag. Each event is then passed to AsyncExecutor as a runnable that wraps this listener, and
 * that runnable calls the ad's listener. Video completion also sets a flag. CloseRunnable reads
 * that flag later to decide whether the reward callbacks fire.
 */
package unnamed;

import com.mcto.sspsdk.IQyRewardVideoAd;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class AdInteractionListener implements IQyRewardVideoAd.IAdInteractionListener {
  public final QiyiRewardVideoAd ad;

  /**
   * Set only by onVideoComplete and never cleared, so any close that follows a completed video
   * reports the reward.
   */
  private boolean rewardEarned;

  public AdInteractionListener(QiyiRewardVideoAd ad) {
    this.ad = ad;
  }

  public static boolean isRewardEarned(AdInteractionListener listener) {
    return listener.rewardEarned;
  }

  @Override
  public void onAdClick() {
    LogUtils.logd(QiyiRewardVideoAd.getClickLogTag(ad), StringDecoder.decode(""));

    AsyncExecutor.execute(new ClickRunnable(this));
  }

  @Override
  public void onAdClose() {
    LogUtils.logd(QiyiRewardVideoAd.getCloseLogTag(ad), StringDecoder.decode(""));

    AsyncExecutor.execute(new CloseRunnable(this));
  }

  @Override
  public void onAdShow() {
    LogUtils.logd(QiyiRewardVideoAd.getShowLogTag(ad), StringDecoder.decode(""));

    AsyncExecutor.execute(new ShownRunnable(this));
  }

  @Override
  public void onVideoComplete() {
    // Set before the finish runnable is scheduled, so a later CloseRunnable built on this same
    // listener sees it through isRewardEarned.
    rewardEarned = true;
    LogUtils.logd(QiyiRewardVideoAd.getCompleteLogTag(ad), StringDecoder.decode(""));

    AsyncExecutor.execute(new VideoFinishRunnable(this));
  }

  @Override
  public void onVideoError(int errorCode) {
    LogUtils.logd(QiyiRewardVideoAd.getErrorLogTag(ad), StringDecoder.decode(""));

    AsyncExecutor.execute(new ShowFailedRunnable(this, errorCode));
  }
}
