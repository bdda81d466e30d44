package unnamed;

/**
 * 首页顶部的垃圾扫描：目前找到的垃圾大小（及其文本）、正在扫描的应用
 * 以及扫描状态（1：扫描中，2：发现垃圾，3：已清理）。
 */
public class TopScanData {

    private long size;
    private int scanState;
    private String appName;
    private String sizeText;

    public TopScanData(long size, int scanState, String appName, String sizeText) {
        this.size = size;
        this.scanState = scanState;
        this.appName = appName;
        this.sizeText = sizeText;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getScanState() {
        return scanState;
    }

    public void setScanState(int scanState) {
        this.scanState = scanState;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }

    /** 标题：垃圾大小 */
    public String getTitle() {
        return sizeText;
    }

    /** 其下方的一行：正在扫描的应用 */
    public String getTitleTip() {
        return appName;
    }
}
