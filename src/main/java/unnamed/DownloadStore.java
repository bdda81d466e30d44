package unnamed;

import android.content.Context;
import android.os.Environment;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 广告应用的下载任务：按下载地址下载到应用的下载目录（下载中写入 .tmp 文件，完成后改名），
 * 记录大小、进度与状态，并把开始、进度、完成、取消、失败告诉监听（id 为下载地址）
 */
public final class DownloadStore {

    private static final String TAG = "DownloadStore";

    /** 没有任务 */
    private static final int STATUS_NONE = 0;
    /** 下载中 */
    private static final int STATUS_DOWNLOADING = 1;
    /** 已下载完成 */
    private static final int STATUS_COMPLETED = 2;
    /** 下载失败，可重新开始 */
    private static final int STATUS_FAILED = -2;

    private static volatile DownloadStore store;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final List<DownloadStoreListener> listeners = new CopyOnWriteArrayList<>();

    private static final class Task {
        final String url;
        final String name;
        final long createTime = System.currentTimeMillis();
        volatile int status = STATUS_DOWNLOADING;
        volatile long totalSize = -1;
        volatile long downloadedSize;
        volatile Call call;

        Task(String url, String name) {
            this.url = url;
            this.name = name;
        }
    }

    private DownloadStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DownloadStore getStore(Context context) {
        if (store == null) {
            synchronized (DownloadStore.class) {
                if (store == null) {
                    store = new DownloadStore(context);
                }
            }
        }
        return store;
    }

    private static DownloadStore store() {
        return getStore(AppGlobals.getContext());
    }

    public void registerListener(DownloadStoreListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 开始下载；地址已在下载中时不重复下载
     *
     * @param overwrite 为 true 时丢弃已下载的部分重新下载，否则从已下载的部分继续
     */
    public void addTask(String url, String name, boolean overwrite) {
        Task old = tasks.get(url);
        if (old != null && old.status == STATUS_DOWNLOADING) {
            return;
        }
        final Task task = new Task(url, name);
        tasks.put(url, task);
        if (overwrite) {
            tempFile(url).delete();
        }
        AsyncExecutor.execute(() -> download(task));
    }

    /**
     * 取消下载并删除已下载的部分
     */
    public void remove(String url) {
        Task task = tasks.remove(url);
        if (task == null) {
            return;
        }
        boolean downloading = task.status == STATUS_DOWNLOADING;
        task.status = STATUS_NONE;
        Call call = task.call;
        if (call != null) {
            call.cancel();
        }
        tempFile(url).delete();
        if (downloading) {
            for (DownloadStoreListener listener : listeners) {
                listener.onDownloadCanceled(url);
            }
        }
    }

    private void download(Task task) {
        String url = task.url;
        File target = new File(getDownloadPath(url));
        File temp = tempFile(url);
        long existing = temp.exists() ? temp.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        for (DownloadStoreListener listener : listeners) {
            listener.onDownloadStart(url);
        }
        Call call = client.newCall(builder.build());
        task.call = call;
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            boolean append = response.code() == 206;
            if (!append) {
                existing = 0;
            }
            long length = body.contentLength();
            task.totalSize = length < 0 ? -1 : existing + length;
            task.downloadedSize = existing;
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (task.status != STATUS_DOWNLOADING) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    task.downloadedSize += read;
                    int progress = progressOf(task);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        for (DownloadStoreListener listener : listeners) {
                            listener.onDownloadProgress(url, progress, task.createTime);
                        }
                    }
                }
            }
            if (task.status != STATUS_DOWNLOADING) {
                return;
            }
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
            task.totalSize = target.length();
            task.status = STATUS_COMPLETED;
            for (DownloadStoreListener listener : listeners) {
                listener.onDownloadComplete(url);
            }
        } catch (IOException e) {
            if (task.status != STATUS_DOWNLOADING) {
                return;
            }
            LogUtils.loge(TAG, "download failed " + task.name + ": " + e.getMessage());
            task.status = STATUS_FAILED;
            for (DownloadStoreListener listener : listeners) {
                listener.onDownloadFailed(url);
            }
        }
    }

    private static int progressOf(Task task) {
        if (task.status == STATUS_COMPLETED) {
            return 100;
        }
        if (task.totalSize <= 0) {
            return 0;
        }
        return (int) (task.downloadedSize * 100 / task.totalSize);
    }

    private File downloadDir() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir;
    }

    private File tempFile(String url) {
        return new File(getDownloadPath(url) + ".tmp");
    }

    /**
     * 下载地址对应的安装包路径
     */
    public static String getDownloadPath(String url) {
        return new File(store().downloadDir(), HashUtil.md5Hex(url) + ".apk").getPath();
    }

    /**
     * 是否已下载完成
     */
    public static boolean isDownloaded(String url) {
        return new File(getDownloadPath(url)).isFile();
    }

    /**
     * 下载状态：-2 为下载失败（可重新开始）
     */
    public static int getStatus(String url) {
        Task task = store().tasks.get(url);
        if (task != null) {
            return task.status;
        }
        return isDownloaded(url) ? STATUS_COMPLETED : STATUS_NONE;
    }

    /**
     * 总大小，未知时为 -1
     */
    public static long getTotalSize(String url) {
        Task task = store().tasks.get(url);
        if (task != null) {
            return task.totalSize;
        }
        return isDownloaded(url) ? new File(getDownloadPath(url)).length() : -1;
    }

    /**
     * 已下载的大小
     */
    public static long getDownloadedSize(String url) {
        Task task = store().tasks.get(url);
        if (task != null) {
            return task.downloadedSize;
        }
        return isDownloaded(url) ? new File(getDownloadPath(url)).length() : 0;
    }

    /**
     * 下载进度（0 到 100）
     */
    public static int getProgress(String url) {
        Task task = store().tasks.get(url);
        if (task != null) {
            return progressOf(task);
        }
        return isDownloaded(url) ? 100 : 0;
    }

    /**
     * 下载地址对应的通知 id
     */
    public static int getNotificationId(String url) {
        return url == null ? 0 : url.hashCode();
    }
}
