/*
 * Starts downloads keyed by their file name and keeps the running tasks in a map, so they can be
 * paused one at a time or all together. Every started name is also recorded in an
 * insertion-ordered set. After each start, the whole set is rewritten to a cache file as a JSON
 * array under an exclusive file lock. loadKeys reads the names back from a file, provided a
 * permission check passes. release pauses everything and drops both collections.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class DownloadTaskManager {
    /**
     * Name of the file under IConstants.y.b that loadKeys reads the saved task names from.
     */
    private static final String cacheFileName = StringDecoder.decode("");
    /**
     * Active tasks keyed by download file name; created lazily in startTask and set to null by
     * release.
     */
    private Map<String, DownloadTask> tasks;
    // 任务文件名集合
    private Set<String> keys = new LinkedHashSet<>();

    /**
     * Adds the name to keys, then writes the whole set as a JSON array of strings in insertion
     * order to a file under IConstants.y.b, through a runnable handed to MainThreadExecutor.
     */
    private void saveKeys(String downloadFileName) {
        // release sets keys to null, so a later save has to recreate the set.
        if (keys == null) {
            keys = new LinkedHashSet<>();
        }
        keys.add(downloadFileName);
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(IConstants.y.b, StringDecoder.decode(""));
                    RandomAccessFile raf = new RandomAccessFile(file, StringDecoder.decode(""));
                    FileChannel channel = raf.getChannel();
                    // Polls until an exclusive lock is obtained, retrying every 500 ms when
                    // tryLock returns null or throws. Only after that is the file written and
                    // closed.
                    while (true) {
                        FileLock lock;
                        try {
                            lock = channel.tryLock();
                        } catch (IOException e) {
                            LogUtils.loge(StringDecoder.decode(""), e);
                            lock = null;
                        }
                        // 拿不到锁（出错或被其他进程持有）时稍后再试
                        if (lock == null) {
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException interruptedException) {
                                interruptedException.printStackTrace();
                            }
                            continue;
                        }
                        synchronized (this) {
                            // The set is serialized when the runnable runs, so names added after
                            // this save was queued may already be included.
                            raf.write(new JSONArray(keys).toString().getBytes(StandardCharsets.UTF_8.name()));
                        }
                        lock.release();
                        channel.close();
                        raf.close();
                        return;
                    }
                } catch (IOException e) {
                    LogUtils.loge(StringDecoder.decode(""), e);
                }
            }
        });
    }

    /**
     * Pauses every stored task, then drops both the map and the name set. startTask and saveKeys
     * recreate them, so the manager stays usable afterwards.
     */
    public void release() {
        if (tasks != null) {
            for (DownloadTask task : tasks.values()) {
                if (task != null) task.pause();
            }
            tasks.clear();
            tasks = null;
        }
        if (keys != null) {
            keys.clear();
            keys = null;
        }
    }

    /**
     * Returns null when context is null or the permission is not granted. Otherwise it returns a
     * set that is empty if the file is absent or not a JSON array, and otherwise holds each
     * element as a string, with order kept and duplicates merged.
     */
    public Set<String> loadKeys(Context context) {
        if (context == null) return null;
        int permissionState = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Set<String> retKeys = new LinkedHashSet<>();
        File file = new File(IConstants.y.b, cacheFileName);
        if (file.exists() && file.isFile()) {
            String jsonStr = FileUtils.readFileToString(file.getPath());
            try {
                JSONArray array = new JSONArray(jsonStr.trim());
                for (int i = 0; i < array.length(); i++) {
                    retKeys.add(array.optString(i));
                }
            } catch (JSONException e) {
                LogUtils.loge(StringDecoder.decode(""), e);
            }
        }
        return retKeys;
    }

    public void startTask(String url, String parentPath, String downloadFileName, BaseDownloadListener listener) {
        // Any empty argument makes the call a silent no-op: no task is built, stored, started or
        // saved.
        boolean fail = TextUtils.isEmpty(url) || TextUtils.isEmpty(parentPath) || TextUtils.isEmpty(downloadFileName);
        if (fail) return;
        // Progress is reported against a maximum of 100 with a refresh interval of 5.
        DownloadTask task = DownloadBuilder.create()
                .setUrl(url)
                .setParentPath(parentPath)
                .setFileName(downloadFileName)
                .setProgressMax(100)
                .setRefreshInterval(5)
                .build(listener);
        if (tasks == null) {
            tasks = new Hashtable<>();
        }
        // A second call with the same file name replaces the stored task without pausing the
        // first, so pauseTask and release reach only the newest one.
        tasks.put(downloadFileName, task);
        task.start();
        saveKeys(downloadFileName);
    }

    public void pauseTask(String downloadFileName) {
        // Does nothing for an empty or unknown name, before any task has started, or after
        // release.
        if (tasks == null || TextUtils.isEmpty(downloadFileName)) return;
        DownloadTask task = tasks.get(downloadFileName);
        if (task == null) return;
        task.pause();
    }
}
