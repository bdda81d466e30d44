package unnamed;

/**
 * 通知结果页上展示的信息流广告的结果。
 */
public interface AdFlowCallback {

    void onAdShown();

    void onAdClosed();

    void onAdFailed();
}
