package unnamed;

/**
 * 一次广告收益信息
 */
public class UroiInfo {
    /** 广告位 */
    public String adPositionId;
    /** 广告源 */
    public String adSource;
    /** 千次展示收益 */
    public double ecpm;
}
