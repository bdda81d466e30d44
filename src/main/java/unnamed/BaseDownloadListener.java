package unnamed;

/**
 * Told of a {@link DownloadTask}'s progress. Counts given as {@code int} are in the task's progress units (out of
 * its progress maximum); counts given as {@code long} are bytes. Called on the main thread.
 */
public abstract class BaseDownloadListener {

    private final int requestCode;

    public BaseDownloadListener() {
        this(0);
    }

    /**
     * @param requestCode the caller's own code for the download
     */
    public BaseDownloadListener(int requestCode) {
        this.requestCode = requestCode;
    }

    /** The task has been started and waits to connect. */
    public abstract void onPending(DownloadTask task, int current, int total);

    /**
     * The server answered.
     *
     * @param resumed whether the download goes on from a part already downloaded
     */
    public abstract void onStart(DownloadTask task, String url, boolean resumed, int current, int total);

    /** More has been downloaded. */
    public abstract void onRunning(DownloadTask task, int current, int total);

    /** The same progress in bytes. */
    public abstract void onProgressUpdate(DownloadTask task, long completed, long total);

    /** The file is complete. */
    public abstract void onComplete(DownloadTask task, int current, int total);

    /** The download failed; what was downloaded stays, and a new start goes on from it. */
    public abstract void onError(DownloadTask task, Throwable error, int current, int total);
}
