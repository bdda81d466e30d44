/*
 * Process-wide singleton that queues file downloads through the system DownloadManager, opens each
 * finished file, and launches the app for downloads marked silent once a package broadcast names
 * its package. downloadAsync runs enqueueDownload on a new thread, which records the download id
 * to package name mapping plus the pending and silent package lists. The download receiver
 * resolves the finished file's path, hands it to AppPackageUtils.startFileIntent and drops the
 * package from the pending list, while the package receiver launches and drops silent packages.
 * When both lists are empty, releaseIfIdle unregisters both receivers, clears all state and resets
 * the singleton so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.common.IConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built object;
     * unregisterReceivers sets it back to null.
     */
    private static volatile DownloadHelper instance;
    /**
     * Maps a DownloadManager id to the package name given with that download; only filled when the
     * package name is non-empty.
     */
    private ConcurrentHashMap<Long, String> downloadNames;
    /**
     * Package names whose downloads are still outstanding; synchronized because entries are added
     * on the download thread and removed in the receivers.
     */
    private List<String> pendingNames;
    /**
     * Subset of package names to launch when the package receiver sees them.
     */
    private List<String> silentNames;
    /**
     * Created lazily in enqueueDownload, so it stays null until the first download is queued.
     */
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver packageReceiver;
    /**
     * Application context, so the singleton does not keep an activity alive.
     */
    private Context context;

    /**
     * Both receivers are registered at construction, so the instance listens before any download
     * is queued.
     */
    private DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        silentNames = Collections.synchronizedList(new ArrayList<String>());
        downloadNames = new ConcurrentHashMap<Long, String>();
        registerReceivers();
    }

    /**
     * The context argument is only used when a new instance is created; later calls ignore it.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        this.packageReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // The package name comes from the scheme-specific part of the intent data.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only packages queued with silent set are launched; other packages in the
                    // broadcast are ignored.
                    if (silentNames.contains(packageName)) {
                        AppPackageUtils.launchApp(context, packageName);
                        silentNames.remove(packageName);
                        // Removing the last silent package releases the helper if no pending
                        // download remains.
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        this.context.registerReceiver(packageReceiver, filter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(""))) {
                    // Falls back to -1 when the intent carries no download id.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(""), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String filePath = null;
                    try {
                        cursor = getDownloadManager(DownloadHelper.this).query(query);
                        if (cursor.moveToFirst()) {
                            // Above Android M the column is read as a URI string and converted to
                            // a path; on M and below the column value is used directly as the
                            // path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                String uriString = cursor
                                        .getString(cursor.getColumnIndex(StringDecoder.decode("")));
                                if (uriString != null) {
                                    Uri uri = Uri.parse(uriString);
                                    filePath = uri.getPath();
                                }
                            } else {
                                filePath = cursor
                                        .getString(cursor.getColumnIndex(StringDecoder.decode("")));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (filePath != null) {
                        AppPackageUtils
                                .startFileIntent(DownloadHelper.getContext(DownloadHelper.this), new File(filePath));
                    }
                    // An id that was never recorded yields a null name, and removing null from the
                    // list then changes nothing.
                    String filename = (String) getDownloadNames(DownloadHelper.this).get(downloadId);
                    getPendingNames(DownloadHelper.this).remove(filename);
                    // Once the last pending download finishes with no silent package left, both
                    // receivers are unregistered.
                    releaseIfIdleStatic(DownloadHelper.this);
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * Shuts down only when no download is outstanding and no silent package is waiting for its
     * broadcast.
     */
    private void releaseIfIdle() {
        if (pendingNames.isEmpty() && silentNames.isEmpty()) {
            unregisterReceivers();
        }
    }

    /**
     * After this runs the object has no receivers and getInstance hands out a new instance, so
     * stored references to the old one should not be reused.
     */
    private void unregisterReceivers() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        silentNames.clear();
        downloadNames.clear();
        instance = null;
    }

    /**
     * Forces shutdown even with downloads pending; does nothing when no instance exists.
     */
    public static void destroy() {
        if (null != instance) {
            instance.unregisterReceivers();
        }
    }

    /**
     * Builds and enqueues one request, then records the package bookkeeping; any exception is
     * reported by a toast instead of being rethrown.
     */
    private void enqueueDownload(final String filename, final String uri, final String packageName,
                                 final boolean silent) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
        }

        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
            String destName = filename;
            // A null filename becomes the current time in milliseconds before the suffix check.
            if (destName == null) {
                destName = String.valueOf(System.currentTimeMillis());
            }
            // The suffix is appended only when missing, so a name that already ends with it is not
            // doubled.
            if (!destName.endsWith(StringDecoder.decode(""))) {
                destName += StringDecoder.decode("");
            }
            request.setDestinationInExternalPublicDir(IConstants.y.e, destName);
            request.setDescription((filename != null ? filename : "") + StringDecoder.decode(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(""));

            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // Downloads without a package name are still enqueued but never tracked, so they
            // neither keep the helper alive nor get removed later.
            if (!TextUtils.isEmpty(packageName)) {
                // 记录下载任务与包名的对应关系
                downloadNames.put(downloadId, packageName);
                this.pendingNames.add(packageName);
                if (silent) {
                    this.silentNames.add(packageName);
                }
            }
        } catch (final Exception ex) {
            // Posted to the main looper because this runs on the worker thread started by
            // downloadAsync, which has no Looper for showing a toast.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    ToastHelper.makeText(getContext(DownloadHelper.this), filename + StringDecoder.decode(""), Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
    }

    /**
     * Each call starts its own thread, so concurrent downloads are enqueued in no fixed order.
     */
    public void downloadAsync(final String filename, final String uri, final String packageName,
                              final boolean silent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(DownloadHelper.this, filename, uri, packageName, silent);
            }
        }).start();
    }

    /**
     * These static accessors give the anonymous receiver classes access to private state; their
     * raw return types hand callers unchecked collections.
     */
    public static List getSilentNames(DownloadHelper downloadHelper) {
        return downloadHelper.silentNames;
    }

    public static void releaseIfIdleStatic(DownloadHelper downloadHelper) {
        downloadHelper.releaseIfIdle();
    }

    public static DownloadManager getDownloadManager(DownloadHelper downloadHelper) {
        return downloadHelper.downloadManager;
    }

    public static Context getContext(DownloadHelper downloadHelper) {
        return downloadHelper.context;
    }

    public static ConcurrentHashMap getDownloadNames(DownloadHelper downloadHelper) {
        return downloadHelper.downloadNames;
    }

    public static List getPendingNames(DownloadHelper downloadHelper) {
        return downloadHelper.pendingNames;
    }

    /**
     * Calls enqueueDownload on whatever thread invokes it; downloadAsync is the path that moves it
     * off the caller's thread.
     */
    public static void startDownload(DownloadHelper downloadHelper, String filename, String uri, String packageName,
                                     boolean silent) {
        downloadHelper.enqueueDownload(filename, uri, packageName, silent);
    }
}
