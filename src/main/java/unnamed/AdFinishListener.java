package unnamed;

/**
 * 开屏广告结束（展示完、跳过、失败或超时）时通知。
 */
public interface AdFinishListener {

    void finishAd();
}
