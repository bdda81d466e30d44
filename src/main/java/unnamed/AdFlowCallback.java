package unnamed;

/**
 * Told what became of a feed ad shown on a result page.
 */
public interface AdFlowCallback {

    void onAdShown();

    void onAdClosed();

    void onAdFailed();
}
