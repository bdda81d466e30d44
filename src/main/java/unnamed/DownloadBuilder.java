package unnamed;

/**
 * 构建 {@link DownloadTask}。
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

    /** 监听器的数量所依据的进度单位（满值） */
    public DownloadBuilder setProgressMax(int progressMax) {
        this.progressMax = progressMax;
        return this;
    }

    /** 两次进度回调之间相隔多少进度单位 */
    public DownloadBuilder setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
        return this;
    }

    public DownloadTask build(BaseDownloadListener listener) {
        return new DownloadTask(url, parentPath, fileName, progressMax, refreshInterval, listener);
    }
}
