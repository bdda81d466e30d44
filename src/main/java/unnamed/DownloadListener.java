/*
 * Turns BaseDownloadListener into an adapter so subclasses override only what they need. The five
 * overridden lifecycle callbacks and the extra onResume and onRetry hooks have empty bodies, so
 * ignoring them is harmless. onProgressUpdate, onChunkDone and onSegmentDone stay abstract, so
 * every concrete listener must supply them.
 */
package unnamed;

/**
 * Download listener whose callbacks do nothing by default.
 */
public abstract class DownloadListener extends BaseDownloadListener {
    public DownloadListener() {
        super();
    }

    /**
     * Passes the request code straight to the base class; the no-argument constructor leaves that
     * choice to the base default.
     */
    public DownloadListener(int requestCode) {
        super(requestCode);
    }

    @Override
    public void onStart(DownloadTask task,
                         String url,
                         boolean resumed,
                         int current,
                         int total) {}

    @Override
    public void onPending(DownloadTask task,
                          int current,
                          int total) {}

    @Override
    public void onRunning(DownloadTask task,
                          int current,
                          int total) {}

    @Override
    public void onComplete(DownloadTask task,
                            int current,
                            int total) {}

    @Override
    public void onError(DownloadTask task,
                         Throwable error,
                         int current,
                         int total) {}

    /**
     * Unlike the int-based lifecycle callbacks above, this hook and the abstract ones below report
     * byte counts as long values.
     */
    public void onResume(DownloadTask task,
                              String url,
                              boolean resumed,
                              long completed,
                              long total) {}

    public abstract void onProgressUpdate(DownloadTask task,
                                             long completed,
                                             long total);

    public abstract void onChunkDone(DownloadTask task,
                                        long completed,
                                        long total);

    public abstract void onSegmentDone(DownloadTask task,
                                          long completed,
                                          long total);

    /**
     * Gets the failure, the retry count so far and the bytes already held from the previous
     * attempt; does nothing unless overridden.
     */
    public void onRetry(DownloadTask task,
                            Throwable error,
                            int retryCount,
                            long previousBytes) {}
}
