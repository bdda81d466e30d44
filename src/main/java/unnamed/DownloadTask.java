package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在自己的线程上把一个 URL 下载到文件，服务器允许时从已下载的部分
 * 继续，并把进度告诉它的 {@link BaseDownloadListener}（在主线程）。
 */
public class DownloadTask {

    private static final int CONNECT_TIMEOUT_MS = 15_000;
    private static final int READ_TIMEOUT_MS = 30_000;

    private final String url;
    private final File file;
    private final int progressMax;
    private final int refreshInterval;
    private final BaseDownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean running;
    private volatile boolean paused;

    /**
     * @param progressMax     监听器的 {@code int} 数量所依据的进度单位（满值）
     * @param refreshInterval 两次进度回调之间相隔多少进度单位
     */
    public DownloadTask(String url, String parentPath, String fileName, int progressMax, int refreshInterval,
                        BaseDownloadListener listener) {
        this.url = url;
        this.file = new File(parentPath, fileName);
        this.progressMax = progressMax > 0 ? progressMax : 100;
        this.refreshInterval = Math.max(1, refreshInterval);
        this.listener = listener;
    }

    /**
     * 开始下载，除非已在运行。
     */
    public synchronized void start() {
        if (running) {
            paused = false;
            return;
        }
        running = true;
        paused = false;
        post(() -> listener.onPending(this, 0, progressMax));
        Thread thread = new Thread(this::download, "DownloadTask");
        thread.start();
    }

    /**
     * 停止下载；已下载的部分保留到下次启动。
     */
    public void pause() {
        paused = true;
    }

    private void download() {
        long completed = file.exists() ? file.length() : 0;
        long total = -1;
        boolean stoppedForPause = false;
        HttpURLConnection connection = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            if (completed > 0) {
                connection.setRequestProperty("Range", "bytes=" + completed + "-");
            }
            int code = connection.getResponseCode();
            boolean resumed = code == HttpURLConnection.HTTP_PARTIAL;
            if (code == 416 && completed > 0) {
                // 已下载的部分就是整个文件
                finish(completed, completed);
                return;
            }
            if (code != HttpURLConnection.HTTP_OK && !resumed) {
                throw new IOException("HTTP " + code);
            }
            if (!resumed) {
                completed = 0;
            }
            long length = connection.getContentLengthLong();
            total = length < 0 ? -1 : completed + length;
            final long startCompleted = completed;
            final long startTotal = total;
            post(() -> listener.onStart(this, url, resumed, units(startCompleted, startTotal), progressMax));

            try (InputStream in = connection.getInputStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(completed);
                out.seek(completed);
                byte[] buffer = new byte[8192];
                int lastUnits = units(completed, total);
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (paused) {
                        stoppedForPause = true;
                        return;
                    }
                    out.write(buffer, 0, n);
                    completed += n;
                    int nowUnits = units(completed, total);
                    if (nowUnits - lastUnits >= refreshInterval) {
                        lastUnits = nowUnits;
                        reportProgress(completed, total);
                    }
                }
            }
            finish(completed, total < 0 ? completed : total);
        } catch (final IOException | RuntimeException e) {
            final long errCompleted = completed;
            final long errTotal = total;
            post(() -> listener.onError(this, e, units(errCompleted, errTotal), progressMax));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            synchronized (this) {
                running = false;
                if (stoppedForPause && !paused) {
                    start();
                }
            }
        }
    }

    private void reportProgress(final long completed, final long total) {
        post(() -> {
            listener.onRunning(this, units(completed, total), progressMax);
            listener.onProgressUpdate(this, completed, total);
        });
    }

    private void finish(final long completed, final long total) {
        post(() -> {
            listener.onProgressUpdate(this, completed, total);
            listener.onComplete(this, progressMax, progressMax);
        });
    }

    private int units(long completed, long total) {
        if (total <= 0) {
            return 0;
        }
        return (int) Math.min(progressMax, completed * progressMax / total);
    }

    private void post(Runnable runnable) {
        if (listener != null) {
            mainHandler.post(runnable);
        }
    }
}
