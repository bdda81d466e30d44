package unnamed;

/**
 * Builds a {@link DownloadTask}.
 */
public final class DownloadBuilder {

    private String url;
    private String parentPath;
    private String fileName;
    private int progressMax = 100;
    private int refreshInterval = 1;

    private DownloadBuilder() {
    }

    public static DownloadBuilder create() {
        return new DownloadBuilder();
    }

    public DownloadBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadBuilder setParentPath(String parentPath) {
        this.parentPath = parentPath;
        return this;
    }

    public DownloadBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** The progress units that the listener's counts are out of. */
    public DownloadBuilder setProgressMax(int progressMax) {
        this.progressMax = progressMax;
        return this;
    }

    /** How many progress units pass between two progress calls. */
    public DownloadBuilder setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
        return this;
    }

    public DownloadTask build(BaseDownloadListener listener) {
        return new DownloadTask(url, parentPath, fileName, progressMax, refreshInterval, listener);
    }
}
