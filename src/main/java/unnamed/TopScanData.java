package unnamed;

/**
 * The home page's top junk scan: the junk size found so far (and as text), the app being scanned
 * and the scan state (1: scanning, 2: junk found, 3: clean).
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

    /** the headline: the junk size */
    public String getTitle() {
        return sizeText;
    }

    /** the line under it: the app being scanned */
    public String getTitleTip() {
        return appName;
    }
}
