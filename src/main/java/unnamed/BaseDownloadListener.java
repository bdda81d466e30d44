package unnamed;

/**
 * 接收 {@link DownloadTask} 的进度通知。以 {@code int} 给出的数量是任务的进度单位（以其进度最大值为满）；
 * 以 {@code long} 给出的数量是字节数。在主线程回调。
 */
public abstract class BaseDownloadListener {

    private final int requestCode;

    public BaseDownloadListener() {
        this(0);
    }

    /**
     * @param requestCode 调用方自己为这次下载定的码
     */
    public BaseDownloadListener(int requestCode) {
        this.requestCode = requestCode;
    }

    /** 任务已启动，等待连接 */
    public abstract void onPending(DownloadTask task, int current, int total);

    /**
     * 服务器已响应。
     *
     * @param resumed 是否从已下载的部分继续下载
     */
    public abstract void onStart(DownloadTask task, String url, boolean resumed, int current, int total);

    /** 又下载了一部分 */
    public abstract void onRunning(DownloadTask task, int current, int total);

    /** 同样的进度，以字节计 */
    public abstract void onProgressUpdate(DownloadTask task, long completed, long total);

    /** 文件已下载完成 */
    public abstract void onComplete(DownloadTask task, int current, int total);

    /** 下载失败；已下载的部分保留，再次启动时从它继续 */
    public abstract void onError(DownloadTask task, Throwable error, int current, int total);
}
