package unnamed;

/**
 * 下载任务的状态回调，id 为下载地址
 */
public interface DownloadStoreListener {

    void onDownloadStart(String id);

    void onDownloadProgress(String id, int progress, long createTime);

    void onDownloadComplete(String id);

    void onDownloadCanceled(String id);

    void onDownloadFailed(String id);
}
