package unnamed;

/**
 * Told when the start ad is over (shown, skipped, failed or timed out).
 */
public interface AdFinishListener {

    void finishAd();
}
