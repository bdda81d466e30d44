package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.AppJunkJsonObject;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;
import com.lorvaria.cleaner.module.home.junkclean.bean.ScanFileBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseManager for its addHandler, removeHandler and notifyHandlers, which this class uses
 * to keep listener handlers per message code and to deliver scan and clean results to them.
 */
public class JunkCleanManager extends BaseManager {

    /**
     * Lazily created shared instance; getInstance checks it twice around a lock on instanceLock so
     * that concurrent first calls build only one manager.
     */
    private static JunkCleanManager instance;
    private static Object instanceLock = new Object();

    /**
     * Context from the first getInstance call, kept for the manager's lifetime and passed to every
     * helper, database and resource lookup.
     */
    private Context context;
    /**
     * Newest ScanFileBean per junk type. Pool workers and the main-thread handler both write it,
     * which is why it is a ConcurrentHashMap; startScan reads each bean's scan time to choose
     * between rescanning and republishing, and cleanSelected, totalFileSize, selectedPackages and
     * totalScanSize read the stored lists and maps.
     */
    private ConcurrentHashMap<IJunkType, ScanFileBean> scanBeans;
    /**
     * Main-looper handler created by initHandler and registered with MessageCenter and
     * MemoryManager; it turns their APK and memory replies into beans, and it also runs the
     * delayed scanApk fallback.
     */
    private Handler handler;
    /**
     * Types whose result is still expected. Only types for which createScanThread returned a
     * Thread, plus republish tasks, are put here; each removes its own type when done, and
     * checkScanEnd treats an empty map as the end of the whole scan.
     */
    private ConcurrentHashMap<IJunkType, Thread> scanThreads;
    /**
     * Ten-thread scheduled pool shared by scan workers, the staggered republish tasks,
     * cleanSelected and every upload method; workers are handed over as Runnables, so their run
     * methods execute on pool threads.
     */
    private ScheduledExecutorService executor;
    /**
     * Package names read by loadWhiteList, mapped to the first field of each asset line;
     * filterJunk unchooses any entry whose package is a key here. It stays null until the first
     * startScan or startScanList.
     */
    private HashMap<String, String> ignoredPackages;
    /**
     * Installed-app lookup: the CACHE scan keeps database entries whose package is installed,
     * RESIDUAL_FILE keeps those whose package is not, and cache results take their app names from
     * it.
     */
    private AppInfoStore appManager;
    /**
     * Time in milliseconds of the last system-cache clean requested by removeSystemCache; on
     * Android M and later the CACHE scan ignores per-app system cache results for 60 seconds after
     * it. Zero means no clean yet in this process, which always counts as long enough ago.
     */
    private long lastCleanTime = 0;
    /**
     * Network client for the upload methods; replies come back through Volley listeners.
     */
    private JunkApi junkApi;
    /**
     * Junk rule database: scans read package and path rules from it, and uploadCacheData and
     * uploadFolderList insert the server's answers into it.
     */
    private JunkDbHelper junkDb;
    /**
     * When false, cleanSelected leaves MEMORY entries alone instead of passing them to
     * MemoryManager.
     */
    private boolean memoryCleanEnabled = true;
    /**
     * False only between the start of an APK scan and its reply; the reply, unregisterListener or
     * unregisterAllListeners set it true, which turns the delayed scanApk fallback into a no-op.
     * Volatile so a write from the unregister methods on any thread is seen by the main-thread
     * fallback.
     */
    private volatile boolean scanning;

    /**
     * Builds the helpers once; initHandler must run here because createScanThread registers the
     * handler field with MemoryManager and MessageCenter and would otherwise pass null.
     */
    private JunkCleanManager(Context context) {
        this.context = context;
        this.scanThreads = new ConcurrentHashMap<>();
        this.scanBeans = new ConcurrentHashMap<>();
        this.executor = Executors.newScheduledThreadPool(10);
        this.appManager = new AppInfoStore(context);
        this.junkApi = new JunkApi(context);
        this.junkDb = new JunkDbHelper(context);
        initHandler();
    }

    /**
     * Returns the shared manager, creating it with the given context on the first call; contexts
     * passed later are ignored, so the first one is used for the manager's whole life.
     */
    public static JunkCleanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new JunkCleanManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Handles the two asynchronous scan replies on the main thread and publishes them the way pool
     * workers publish theirs: store a bean, post 10001, drop the scanThreads entry and call
     * checkScanEnd.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // APK reply: obj holds ApkFileInfo records, and each becomes a chosen APK_FILE
                // item whose map value is null, meaning the item's own path is what deleteFiles
                // removes. When obj is null no list is published here.
                if (msg.what == 20401) {
                    HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap;
                    ArrayList<JunkCleanInfo> itemList;
                    IJunkType junkType = IJunkType.APK_FILE;
                    JunkCleanInfo itemJunk;
                    ArrayList<ApkFileInfo> apkInfoList = (ArrayList) msg.obj;
                    if (apkInfoList != null) {
                        itemList = new ArrayList<>();
                        itemMap = new HashMap<>();
                        for (ApkFileInfo appInfo : apkInfoList) {
                            itemJunk = new JunkCleanInfo();
                            itemJunk.setName(appInfo.getName());
                            itemJunk.setPath(appInfo.getPath());
                            itemJunk.setFileSize(appInfo.getSize());
                            itemJunk.setIsChoosed(true);
                            itemJunk.setType(junkType);
                            itemList.add(itemJunk);
                            itemMap.put(itemJunk, null);
                        }
                        // Replaces any bean left from an earlier APK scan; this bean gets no scan
                        // time, so startScan always rescans APK files rather than republishing
                        // them.
                        ScanFileBean scanBean = new ScanFileBean();
                        scanBean.setJunkType(junkType);
                        scanBean.setItemList(itemList);
                        scanBean.setSecondItemList(itemMap);
                        scanBeans.put(junkType, scanBean);
                        sendListMessage(junkType, itemList, itemMap);
                        scanThreads.remove(junkType);
                        checkScanEnd();
                    }
                    // Marks the reply as received, so the scanApk fallback posted two seconds
                    // after the request does nothing, and stops listening so only the first reply
                    // is used.
                    scanning = true;
                    MessageCenter.getInstance(context).removeHandler(20401, handler);
                } else if (msg.what == 30102) {
                    ArrayList<BoostAppInfo> memAppList = (ArrayList) msg.obj;
                    ArrayList<JunkCleanInfo> itemList = new ArrayList<>();
                    HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = new HashMap<>();
                    for (BoostAppInfo boostInfo : memAppList) {
                        JunkCleanInfo itemJunk = new JunkCleanInfo();
                        itemJunk.setPackageName(boostInfo.getPackageName());
                        itemJunk.setFileSize(boostInfo.getMemorySize());
                        itemJunk.setName(boostInfo.getAppName());
                        if (boostInfo.isSystemApp()) {
                            itemJunk.setIsSystem(true);
                            itemJunk.setIsChoosed(false);

                        } else {
                            itemJunk.setIsSystem(false);
                            itemJunk.setIsChoosed(true);
                        }
                        itemJunk.setType(IJunkType.MEMORY);
                        itemList.add(itemJunk);
                        itemMap.put(itemJunk, null);
                    }
                    // Lenient filterJunk unchooses whitelisted packages, removes entries matching
                    // the two decoded name tests and posts a 10004 for each kept entry. Removed
                    // entries leave the map only; itemList still holds every app.
                    itemMap = filterJunk(itemMap, false);
                    ScanFileBean scanBean = new ScanFileBean();
                    IJunkType junkType = IJunkType.MEMORY;
                    scanBean.setJunkType(junkType);
                    scanBean.setItemList(itemList);
                    scanBean.setSecondItemList(itemMap);
                    scanBeans.put(junkType, scanBean);
                    sendListMessage(junkType, itemList, itemMap);
                    scanThreads.remove(junkType);
                    checkScanEnd();
                }
            }
        };
    }

    /**
     * Filters the entries of junkMap in place and returns the same map. For each key it unchooses
     * whitelisted packages, removes entries whose package name starts with or contains decoded
     * strings, sizes the entry from its sub-items on disk, and posts the surviving entry as a
     * 10004 item message. With hasNoPackage true it also removes entries that have no sub-item
     * list or whose sub-items all measure zero bytes, and drops zero-byte sub-items from their
     * lists. Keys are expected to carry a package name.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> filterJunk(HashMap<JunkCleanInfo,
                                                                        ArrayList<JunkCleanInfo>>
                                                                                               junkMap,
                                                                        boolean hasNoPackage) {
        Set<JunkCleanInfo> junkInfos = junkMap.keySet();
        Iterator<JunkCleanInfo> iterator = junkInfos.iterator();
        // Computed once per call; before loadWhiteList has run the map is null and the whitelist
        // check is skipped.
        boolean needCheckIgnorePkg = ignoredPackages != null && ignoredPackages.size() > 0;
        while (iterator.hasNext()) {
            JunkCleanInfo item = iterator.next();
            String packageName = item.getPackageName();
            // A match only clears the choice; the entry stays in the map and is still sized and
            // posted.
            if (packageName != null && (needCheckIgnorePkg)) {
                Set<String> ignorePkgKeys = ignoredPackages.keySet();
                Iterator<String> keyIterator = ignorePkgKeys.iterator();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    if (key != null && key.equals(packageName)) {
                        item.setIsChoosed(false);
                        break;
                    }
                }
            }
            // Entries removed here are neither sized nor posted. Removal goes through the key-set
            // iterator, which takes the whole entry out of the map.
            if (packageName.startsWith(StringDecoder.decode("")) || packageName
                    .contains(StringDecoder.decode(""))) {
                iterator.remove();
                continue;
            }
            ArrayList<JunkCleanInfo> subList = junkMap.get(item);
            // Strict mode, used for database-derived CACHE entries: an entry needs a sub-item list
            // to survive.
            if (hasNoPackage) {
                if (subList == null) {
                    iterator.remove();
                    continue;
                }
                if (subList != null && subList.size() > 0) {
                    Iterator<JunkCleanInfo> subIterator = subList.iterator();
                    long subFileSize = 0;
                    while (subIterator.hasNext()) {
                        JunkCleanInfo subItem = subIterator.next();
                        fillFileSize(subItem);
                        long size = subItem.getFileSize();
                        // A sub-item whose paths are gone or outside the root measures zero and is
                        // taken out of its list, so deleteFiles never sees it later.
                        if (size <= 0) {
                            subIterator.remove();
                            continue;
                        }
                        else {
                            subFileSize += subItem.getFileSize();
                        }
                    }
                    // Example: sub-items measuring 0 and 0 bytes are both dropped, subFileSize
                    // stays 0 and the parent is removed. An empty but non-null list skips this
                    // block, and the entry stays with its old size.
                    if (subFileSize == 0) {
                        iterator.remove();
                        continue;
                    }
                }
            }
            else {
                // Lenient mode: entries without sub-items are kept as they are; with sub-items the
                // parent size becomes their sum, and a zero total only clears the choice.
                if (subList != null && subList.size() > 0) {
                    long subFileSize = 0;
                    for (JunkCleanInfo subItem : subList) {
                        fillFileSize(subItem);
                        subFileSize += subItem.getFileSize();
                    }
                    item.setFileSize(subFileSize);
                    if (subFileSize == 0) {
                        item.setIsChoosed(false);
                    }
                }
            }
            // Runs in both modes, so in lenient mode the sizing above is repeated from disk; in
            // strict mode this is where the parent gets the total of its pruned sub-items, e.g. 3
            // and 5 bytes give 8.
            if (subList != null && subList.size() > 0) {
                long subFileSize = 0;
                for (JunkCleanInfo subItem : subList) {
                    fillFileSize(subItem);
                    subFileSize += subItem.getFileSize();
                }
                item.setFileSize(subFileSize);
                if (subFileSize == 0) {
                    item.setIsChoosed(false);
                }
            }
            // Each entry that reaches this point is posted with no parent, so listeners see
            // entries as they are filtered, before the caller's 10001 list message.
            sendItemMessage(item.getType(), item, null);
        }
        return junkMap;
    }

    /**
     * Sets the item's size from its path field, which holds several paths joined by a decoded
     * delimiter; paths outside the junk root add nothing. Example: two paths where the one under
     * the root measures 4096 bytes and the other lies outside give 4096. A zero total also clears
     * the choice, and a null path leaves size and choice untouched.
     */
    private void fillFileSize(JunkCleanInfo junk) {
        String fileNames = junk.getPath();
        if (fileNames != null) {
            String[] names = fileNames.split(StringDecoder.decode(""));
            long fileSize = 0;
            for (String name : names) {
                if (isUnderRoot(name)) {
                    fileSize += FileSizes.sizeOf(name);
                }
            }
            junk.setFileSize(fileSize);
            if (fileSize == 0) {
                junk.setIsChoosed(false);
            }
        }
    }

    /**
     * Builds the whitelist once from a bundled asset; later calls reuse it. Each line is split on
     * a decoded delimiter and its second field becomes the key, so a package listed twice keeps
     * the value from its last line.
     */
    private void loadWhiteList() {
        if (ignoredPackages == null) {
            ignoredPackages = new HashMap<>();
            String str = SizeFormatter.readAsset(context, StringDecoder.decode(""));
            String[] infoList = str.split("\n");
            for (String s : infoList) {
                String[] ss = s.split(StringDecoder.decode(""));
                ignoredPackages.put(ss[1], ss[0]);
            }
            String androidId = DeviceIds.getAndroidId(context);
            String deviceId = DeviceIds.getDeviceId(context);
            ignoredPackages.put(androidId, null);
            ignoredPackages.put(deviceId, null);
        }
    }

    // Publishes an empty APK result when the APK scan has not reported yet.
    private void scanApk() {
        // scanning is true when the APK reply already came in or the listeners were removed;
        // either way the fallback must not overwrite or publish anything.
        if (scanning) {
            return;
        }
        // Stops listening first, so a reply arriving after this point cannot replace the empty
        // result. Unlike the reply path, this one does not call checkScanEnd.
        MessageCenter.getInstance(context).removeHandler(20401, handler);
        IJunkType junkType = IJunkType.APK_FILE;
        ArrayList<JunkCleanInfo> itemList = new ArrayList<>();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = new HashMap<>();
        ScanFileBean scanBean = new ScanFileBean();
        scanBean.setJunkType(junkType);
        scanBean.setItemList(itemList);
        scanBean.setSecondItemList(itemMap);
        scanBeans.put(junkType, scanBean);
        sendListMessage(junkType, itemList, itemMap);
        scanThreads.remove(junkType);
    }

    /**
     * Posts 10003 with no payload; cleanSelected sends it after deleting files and clearing the
     * cleaned beans.
     */
    private void sendScanFinish() {
        Message msg = new Message();
        msg.what = 10003;
        notifyHandlers(msg);
    }

    /**
     * Posts one 10004 with the type, an item and an optional third item under decoded keys. Most
     * callers pass null as the third; the CACHE scan passes the system-cache group as item and the
     * per-app entry just added to it as the third.
     */
    private void sendItemMessage(IJunkType junkType, JunkCleanInfo item, JunkCleanInfo parent) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(""), junkType);
        bundle.putSerializable(StringDecoder.decode(""), item);
        bundle.putSerializable(StringDecoder.decode(""), parent);
        msg.what = 10004;
        msg.setData(bundle);
        notifyHandlers(msg);
    }

    /**
     * Posts 10001 with the type, the item list and the item-to-sub-items map under decoded keys;
     * callers pass the same list and map they stored in scanBeans.
     */
    private void sendListMessage(IJunkType scanType, ArrayList<JunkCleanInfo> itemList,
                                 HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> subItemsMap) {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(""), scanType);
        bundle.putSerializable(StringDecoder.decode(""), itemList);
        bundle.putSerializable(StringDecoder.decode(""), subItemsMap);
        msg.what = 10001;
        msg.setData(bundle);
        notifyHandlers(msg);
    }

    /**
     * Posts 10002 once no type is left in scanThreads. Callers remove their own type just before
     * calling it, so the last one to finish sends it; types never registered there, such as a
     * silent big-file scan, do not delay it.
     */
    private void checkScanEnd() {
        if (scanThreads.size() <= 0) {
            final Message msg = new Message();
            msg.what = 10002;
            notifyHandlers(msg);
        }
    }

    /**
     * Starts the scan for one type. For CACHE, RESIDUAL_FILE, BIG_FILE and AD_JUNK it returns an
     * unstarted worker that the caller registers and runs; for MEMORY and APK_FILE it starts an
     * asynchronous request right away and returns null, so those types never enter scanThreads;
     * any other type also gives null.
     */
    private Thread createScanThread(final IJunkType junkType) {
        switch (junkType) {
            // MEMORY: the old bean is cleared, the handler is registered, and MemoryManager's
            // result arrives later as a 30102 message in initHandler.
            case MEMORY:
                clearScanBean(IJunkType.MEMORY);
                MemoryManager memManager = MemoryManager.getInstance(context);
                memManager.addHandler(30102, handler);
                memManager.addHandler(30101, handler);
                memManager.scanMemory();
                break;
            // APK_FILE: scanning is reset so the fallback can run, the handler listens for the
            // 20401 reply, and two seconds later scanApk publishes an empty result if no reply has
            // come.
            case APK_FILE:
                scanning = false;
                clearScanBean(IJunkType.APK_FILE);
                final MessageCenter center = MessageCenter.getInstance(context);
                center.addHandler(20401, handler);
                center.scanApkFiles(false);
                handler.postDelayed(() -> scanApk(), 2000);
                break;
            // CACHE worker. Its result combines a synthetic system-cache group, filled from
            // CacheCleaner callbacks, with per-app entries from the database whose package is
            // installed; the bean is stored and published only when CacheCleaner reports finish.
            case CACHE:
                return new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        final IJunkType junkType = IJunkType.CACHE;
                        clearScanBean(junkType);
                        final ArrayList<JunkCleanInfo> junkList = new ArrayList<>();
                        final HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> subJunkMap = new
                                HashMap<>();
                        final ArrayList<JunkCleanInfo> subJunkList = new ArrayList<>();
                        // The group stands for all per-app system caches; it is posted at once so
                        // listeners can show it, and each cache result found later is appended to
                        // its sub-item list.
                        final JunkCleanInfo junkSystem = new JunkCleanInfo();
                        junkSystem.setType(junkType);
                        junkSystem.setIsSystem(true);
                        junkSystem.setName(context.getResources().getString(R.string
                                .junk_clean_system_cache));
                        junkSystem.setIcon(R.mipmap.junk_clean_system_cache);
                        junkSystem.setIsChoosed(true);
                        junkList.add(junkSystem);
                        subJunkMap.put(junkSystem, subJunkList);
                        sendItemMessage(junkType, junkSystem, null);

                        // Database rules for CACHE; entries for packages that are not installed
                        // are removed below, leaving only installed apps' data.
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> otherJunkMap =
                                loadJunkFromDb(junkType);
                        ArrayList<InstalledAppInfo> appInfos = appManager.getInstalledApps();
                        Set<JunkCleanInfo> keySet = otherJunkMap.keySet();
                        Iterator<JunkCleanInfo> iterator = keySet.iterator();
                        while (iterator.hasNext()) {
                            JunkCleanInfo junkInfo = iterator.next();
                            boolean isInstalled = false;
                            for (InstalledAppInfo info : appInfos) {
                                String packageName = info.getPackageName();
                                if (junkInfo.getPackageName().equals(packageName)) {
                                    isInstalled = true;
                                    break;
                                }
                            }
                            if (!isInstalled) {
                                iterator.remove();
                            }
                        }
                        // Strict filtering drops entries without existing files and zero-byte
                        // sub-items, then sizes each remaining entry from its sub-items.
                        otherJunkMap = filterJunk(otherJunkMap, true);
                        keySet = otherJunkMap.keySet();
                        iterator = keySet.iterator();
                        // Keeps list and map in step: only entries with a positive size go into
                        // junkList, and the rest are removed from the map before it is merged into
                        // subJunkMap.
                        while (iterator.hasNext()) {
                            JunkCleanInfo junkInfo = iterator.next();
                            if (junkInfo.getFileSize() > 0) {
                                junkList.add(junkInfo);
                            }
                            else {
                                iterator.remove();
                            }
                        }
                        subJunkMap.putAll(otherJunkMap);
                        // recent is true when more than 60000 ms have passed since the last
                        // system-cache clean, or below Android M. Example: a clean at time T and a
                        // scan at T plus 30 seconds on Android M give false, so no per-app cache
                        // is added and the empty group is dropped at finish.
                        boolean recent = (System.currentTimeMillis() - lastCleanTime) >
                                60000L
                                || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;

                        // The callback can report many packages; each result with a positive size
                        // is added under the group, and the call with finish true publishes the
                        // whole CACHE result.
                        CacheCleaner.scanCache(context, new CacheCleaner.CacheCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onResult(CacheStat cacheStat, boolean finish) {
                                // A zero-size result, or one inside the 60-second window after a
                                // clean, adds nothing, but a finish flag on the same call is still
                                // handled below.
                                if (cacheStat.cacheSize > 0 && recent) {
                                    JunkCleanInfo cacheInfo = new JunkCleanInfo();
                                    cacheInfo.setPackageName(cacheStat.packageName);
                                    // The app name stays null when the package is not in the
                                    // installed-app list.
                                    InstalledAppInfo info = appManager.getAppInfo(cacheStat.packageName);
                                    String appName = null;
                                    if (info != null) {
                                        appName = info.getAppName();
                                    }
                                    cacheInfo.setName(appName);
                                    cacheInfo.setIsChoosed(true);
                                    cacheInfo.setType(IJunkType.CACHE);
                                    cacheInfo.setFileSize(cacheStat.cacheSize);
                                    cacheInfo.setIsSystem(true);
                                    ArrayList<JunkCleanInfo> subJunkList = subJunkMap.get
                                            (junkSystem);
                                    subJunkList.add(cacheInfo);
                                    Iterator<JunkCleanInfo> iterator = subJunkList.iterator();
                                    // The group size is recomputed from all its sub-items each
                                    // time, e.g. entries of 2 MB and 3 MB give 5 MB, and the
                                    // updated group is posted together with the new entry.
                                    long totalSize = 0;
                                    while (iterator.hasNext()) {
                                        JunkCleanInfo junkInfo = iterator.next();
                                        long size = junkInfo.getFileSize();
                                        totalSize += size;
                                    }
                                    junkSystem.setFileSize(totalSize);
                                    sendItemMessage(IJunkType.CACHE, junkSystem, cacheInfo);
                                }
                                if (finish) {
                                    // With no per-app cache found the group is left out of the
                                    // list, but it stays in the map as a key with an empty
                                    // sub-list.
                                    if (subJunkMap.get(junkSystem).size() == 0) {
                                        junkList.remove(junkSystem);
                                    }
                                    ScanFileBean scanBean = new ScanFileBean();
                                    scanBean.setScanTime(System.currentTimeMillis());
                                    IJunkType junkType = IJunkType.CACHE;
                                    scanBean.setJunkType(junkType);
                                    scanBean.setItemList(junkList);
                                    scanBean.setSecondItemList(subJunkMap);
                                    scanBeans.put(junkType, scanBean);
                                    // A pending interrupt on the current thread makes sleep throw;
                                    // the method then returns with the bean stored, no list posted
                                    // and the scanThreads entry kept.
                                    try {
                                        Thread.currentThread().sleep(1);
                                    }
                                    catch (InterruptedException e) {
                                        return;
                                    }
                                    sendListMessage(junkType, junkList, subJunkMap);
                                    scanThreads.remove(junkType);
                                    checkScanEnd();
                                }
                            }
                        });
                    }
                };
            // RESIDUAL_FILE worker: starts from every database row and keeps only entries whose
            // package is not installed, the leftovers of apps no longer present.
            case RESIDUAL_FILE:
                return new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        IJunkType junkType = IJunkType.RESIDUAL_FILE;
                        ArrayList<JunkCleanInfo> itemList = new ArrayList<>();
                        // Passing null for package and tables queries every row; the map values
                        // are all null, so each entry's own path is what gets sized and later
                        // deleted.
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap =
                                queryJunkFromDb(null, null);
                        Set<JunkCleanInfo> keys = itemMap.keySet();
                        ArrayList<InstalledAppInfo> apps = appManager.getInstalledApps();
                        Iterator<JunkCleanInfo> iterator = keys.iterator();
                        // Removal goes through the key-set iterator, which takes the entry out of
                        // itemMap too.
                        while (iterator.hasNext()) {
                            JunkCleanInfo itemJunk = iterator.next();
                            for (InstalledAppInfo info : apps) {
                                if (info.getPackageName().equals(itemJunk.getPackageName())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        // Every remaining entry starts chosen and is sized from its paths; only
                        // entries with bytes on disk are posted and listed, and the rest leave the
                        // map.
                        iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            JunkCleanInfo itemJunk = iterator.next();
                            itemJunk.setIsChoosed(true);
                            itemJunk.setType(junkType);
                            fillFileSize(itemJunk);
                            long fileSize = itemJunk.getFileSize();
                            if (fileSize > 0) {
                                sendItemMessage(junkType, itemJunk, null);
                                itemList.add(itemJunk);
                            }
                            else {
                                iterator.remove();
                            }
                        }
                        ScanFileBean scanBean = new ScanFileBean();
                        // The scan time set here lets startScan republish this result for five
                        // minutes instead of rescanning.
                        scanBean.setScanTime(System.currentTimeMillis());
                        IJunkType junkType1 = IJunkType.RESIDUAL_FILE;
                        scanBean.setJunkType(junkType1);
                        scanBean.setItemList(itemList);
                        scanBean.setSecondItemList(itemMap);
                        scanBeans.put(junkType1, scanBean);
                        // Same interruption check as the other workers: an interrupt here keeps
                        // the stored bean but publishes nothing.
                        try {
                            Thread.currentThread().sleep(1);
                        }
                        catch (InterruptedException e) {
                            return;
                        }
                        sendListMessage(junkType1, itemList, itemMap);
                        scanThreads.remove(junkType);
                        checkScanEnd();
                    }
                };
            // BIG_FILE worker: lists every file larger than 100 MiB, unchosen by default. It runs
            // either when requested, or silently in the background when big files were not
            // requested and the silent-scan preference is set.
            case BIG_FILE:
                return new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        IJunkType junkType = IJunkType.BIG_FILE;
                        clearScanBean(junkType);
                        // 只有未被请求、在后台补扫的大文件扫描才静默
                        boolean recent = scanThreads.get(junkType) != this && AppStatePrefs.isSilentBigFileScan(context);
                        final ArrayList<JunkCleanInfo> itemList = new ArrayList<>();
                        final HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = new
                                HashMap<>();
                        // 1024 * 1024 * 100 = 104,857,600 bytes; the callback runs once per file
                        // above it, with its path and size.
                        FileSizes.findFilesLargerThan(1024 * 1024 * 100, (path, size) -> {
                            // The display name is the last path segment, e.g. a path ending in
                            // Movies/a.mp4 gives a.mp4.
                            String[] strings = path.split(File.separator);
                            JunkCleanInfo itemJunk = new JunkCleanInfo();
                            if (strings.length > 0) {
                                itemJunk.setName(strings[strings.length - 1]);
                            }
                            itemJunk.setPath(path);
                            itemJunk.setFileSize(size);
                            itemJunk.setIcon(R.mipmap.junk_clean_big_files);
                            IJunkType junkType1 = IJunkType.BIG_FILE;
                            itemJunk.setType(junkType1);
                            itemJunk.setIsChoosed(false);
                            itemList.add(itemJunk);
                            itemMap.put(itemJunk, null);

                            if(!recent) {
                                sendItemMessage(junkType1, itemJunk, null);
                            }
                        });
                        ScanFileBean scanBean = new ScanFileBean();
                        scanBean.setScanTime(System.currentTimeMillis());
                        scanBean.setJunkType(junkType);
                        scanBean.setItemList(itemList);
                        scanBean.setSecondItemList(itemMap);
                        scanBeans.put(junkType, scanBean);
                        // A silent scan stops after storing the bean: nothing is posted, and it
                        // never touched scanThreads or checkScanEnd, so a later request within
                        // five minutes republishes this result.
                        if(recent) {
                            return;
                        }
                        try {
                            Thread.currentThread().sleep(1);
                        }
                        catch (InterruptedException e) {
                            return;
                        }
                        sendListMessage(junkType, itemList, itemMap);
                        scanThreads.remove(junkType);
                        checkScanEnd();
                    }
                };
            // AD_JUNK worker: database rules for the type, filtered leniently; itemList is filled
            // from the keys before filtering, so it may still hold entries filterJunk removed from
            // the map.
            case AD_JUNK:
                return new Thread(StringDecoder.decode("")) {
                    @Override
                    public void run() {
                        IJunkType junkType = IJunkType.AD_JUNK;
                        ArrayList<JunkCleanInfo> itemList = new ArrayList<>();
                        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap =
                                loadJunkFromDb(junkType);
                        if (itemMap != null) {
                            Set<JunkCleanInfo> keySet = itemMap.keySet();
                            for (JunkCleanInfo item : keySet) {
                                itemList.add(item);
                            }
                        }
                        itemMap = filterJunk(itemMap, false);
                        ScanFileBean scanBean = new ScanFileBean();
                        scanBean.setScanTime(System.currentTimeMillis());
                        IJunkType junkType1 = IJunkType.AD_JUNK;
                        scanBean.setJunkType(junkType1);
                        scanBean.setItemList(itemList);
                        scanBean.setSecondItemList(itemMap);
                        scanBeans.put(junkType1, scanBean);
                        // As in the other workers, an interrupt pending here leaves the bean
                        // stored without a list message.
                        try {
                            Thread.currentThread().sleep(1);
                        }
                        catch (InterruptedException e) {
                            return;
                        }
                        sendListMessage(junkType1, itemList, itemMap);
                        scanThreads.remove(junkType);
                        checkScanEnd();
                    }
                };
            // Any other type has nothing to run and yields null.
            default:
                break;
        }
        return null;
    }

    /**
     * Reads rows of a decoded table, optionally narrowed by package and table arguments, into
     * items with a package, a name, a network icon and a joined path string, each mapped to null.
     * Stored paths are relative JSON strings; each is prefixed with JunkRoot.ROOT_PATH and kept
     * only if isUnderRoot accepts it. Any exception ends reading and keeps the rows read so far.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> queryJunkFromDb(String pkgName,
                                                                             String[]
                                                                                         tableNames) {
        Cursor cursor = junkDb.query(StringDecoder.decode(""), pkgName, tableNames);
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = new HashMap<>();
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(cursor.getColumnIndex
                            (StringDecoder.decode("")));
                    String path = cursor.getString(cursor.getColumnIndex(StringDecoder
                            .decode("")));
                    String junkName = cursor.getString(cursor.getColumnIndex(StringDecoder
                            .decode("")));
                    String netIcon = cursor.getString(cursor.getColumnIndex(StringDecoder
                            .decode("")));
                    // Example: a stored array with two relative paths that both stay inside the
                    // root gives two absolute paths joined by the decoded delimiter.
                    JSONArray paths = new JSONArray(path);
                    StringBuffer stringBuffer = new StringBuffer();
                    int pathLength = paths.length();
                    for (int i = 0; i < pathLength; i++) {
                        String p = (String) paths.get(i);
                        p = JunkRoot.ROOT_PATH + File.separator + p;
                        if (!isUnderRoot(p)) {
                            continue;
                        }
                        stringBuffer.append(p);
                        stringBuffer.append(StringDecoder.decode(""));
                    }
                    // Drops the buffer's last character, the end of the delimiter appended after
                    // the final path.
                    if (stringBuffer.length() > 0) {
                        stringBuffer = stringBuffer.delete(stringBuffer.length() - 1,
                                stringBuffer.length());
                    }
                    JunkCleanInfo itemJunk = new JunkCleanInfo();
                    itemJunk.setPackageName(packageName);
                    itemJunk.setPath(stringBuffer.toString());
                    // Without a stored name, the last segment of the package name split on a
                    // decoded delimiter is used.
                    if (junkName == null || junkName.isEmpty()) {
                        String[] packageNames = packageName.split(StringDecoder.decode(""));
                        if (packageNames.length > 0) {
                            junkName = packageNames[packageNames.length - 1];
                        }
                    }
                    itemJunk.setName(junkName);
                    itemJunk.setNetIcon(netIcon);
                    map.put(itemJunk, null);
                }
            }
            catch (Exception e) {
            }
            finally {
                // The cursor is closed on both normal and failed reads.
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        return map;
    }

    /**
     * Loads the database rules for one junk type as parent items with sub-items. Each row's path
     * column is a JSON array of objects, each with a name and a list of relative files; an object
     * whose files exist under the root becomes a sub-item sized by those files, and the parent's
     * size is the total over all objects. Returns null when the query gives no cursor, otherwise a
     * map, possibly empty.
     */
    private HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> loadJunkFromDb(IJunkType
                                                                                      junkType) {
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = null;
        // The selection is a decoded prefix followed by the type's index.
        Cursor cursor = junkDb.query(StringDecoder.decode(""),
                StringDecoder.decode("") + junkType.getIndex(), null);
        if (cursor != null) {
            try {
                map = new HashMap<>();
                while (cursor.moveToNext()) {
                    JunkCleanInfo item;
                    String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder
                            .decode("")));
                    String junkName = cursor.getString(cursor.getColumnIndex(StringDecoder
                            .decode("")));
                    String path = cursor.getString(cursor.getColumnIndex(StringDecoder
                            .decode("")));
                    item = new JunkCleanInfo();
                    item.setName(junkName);
                    item.setPackageName(packageName);
                    item.setType(junkType);
                    item.setIsChoosed(true);
                    // A row whose JSON cannot be parsed is skipped by the inner catch, and reading
                    // goes on with the next row.
                    try {
                        JSONArray paths = new JSONArray(path);
                        int length = paths.length();
                        // Stays null for an empty array, so such a parent maps to null and strict
                        // filterJunk later removes it.
                        ArrayList<JunkCleanInfo> subItems = null;
                        if (length > 0) {
                            subItems = new ArrayList<>();
                        }
                        long fileSize = 0;
                        for (int i = 0; i < length; i++) {
                            JSONObject obj = (JSONObject) paths.get(i);
                            String oName = (String) obj.get(StringDecoder.decode(""));
                            JunkCleanInfo subItem = null;
                            StringBuffer subPaths = new StringBuffer();
                            long subFileSize = 0;
                            JSONArray subFiles = obj.getJSONArray(StringDecoder.decode(""));
                            if (subFiles != null) {
                                int sfLength = subFiles.length();
                                for (int j = 0; j < sfLength; j++) {
                                    String p = (String) subFiles.get(j);
                                    if (p != null) {
                                        p = JunkRoot.ROOT_PATH + File.separator + p;
                                        File file = new File(p);
                                        // Only files that exist and lie inside the root count;
                                        // their paths are joined with a decoded delimiter and
                                        // their sizes summed with FileSizes.sizeOf.
                                        if (isUnderRoot(p) && file.exists()) {
                                            subPaths.append(p);
                                            subPaths.append(StringDecoder.decode(""));
                                            subFileSize += FileSizes.sizeOf(p);
                                        }
                                    }
                                }
                                if (subPaths.length() > 0) {
                                    subPaths = subPaths.delete(subPaths.length() - 1,
                                            subPaths.length());
                                }
                            }
                            // An object with no usable file gives no sub-item, but its zero size
                            // is still added. Example: objects with 1024 and 0 bytes give one
                            // sub-item and a parent size of 1024.
                            if (subPaths.length() > 0) {
                                subItem = new JunkCleanInfo();
                                subItem.setName(oName);
                                subItem.setPackageName(packageName);
                                subItem.setPath(subPaths.toString());
                                subItem.setIcon(R.mipmap.junk_clean_folder);
                                subItem.setType(junkType);
                                subItem.setFileSize(subFileSize);
                                subItems.add(subItem);
                            }
                            fileSize += subFileSize;
                        }
                        item.setFileSize(fileSize);
                        map.put(item, subItems);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        return map;
    }

    /**
     * Cleans every stored category on a pool thread, then clears the cleaned beans and posts
     * 10003. For each bean it deletes the files of chosen entries; CACHE first hands its
     * system-cache group to CacheCleaner, and MEMORY passes the chosen packages to MemoryManager
     * instead of deleting files.
     */
    public void cleanSelected() {
        final Thread thread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                IJunkType junkType;
                HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> subJunkMap;
                List<IJunkType> needRefreshScans = new ArrayList<>();
                // Iterates a live view of scanBeans; beans are only removed after this loop, in
                // the refresh step.
                Set<IJunkType> types = scanBeans.keySet();
                for (IJunkType type : types) {
                    ScanFileBean currentScanBean = scanBeans.get(type);
                    if (currentScanBean != null) {
                        subJunkMap = currentScanBean.getSecondItemList();
                        junkType = currentScanBean.getJunkType();
                        switch (junkType) {
                            case CACHE: {
                                // Runs before deleteFiles and takes the system-cache group out of
                                // the map, so deleteFiles only sees the file-based entries.
                                removeSystemCache(subJunkMap);
                                deleteFiles(subJunkMap);
                                needRefreshScans.add(IJunkType.CACHE);
                                break;
                            }
                            case BIG_FILE: {
                                deleteFiles(subJunkMap);
                                needRefreshScans.add(IJunkType.BIG_FILE);
                                break;
                            }
                            case AD_JUNK: {
                                deleteFiles(subJunkMap);
                                needRefreshScans.add(IJunkType.AD_JUNK);
                                break;
                            }
                            case RESIDUAL_FILE: {
                                deleteFiles(subJunkMap);
                                needRefreshScans.add(IJunkType.RESIDUAL_FILE);
                                break;
                            }
                            case APK_FILE: {
                                deleteFiles(subJunkMap);
                                needRefreshScans.add(IJunkType.APK_FILE);
                                break;
                            }
                            // Only chosen entries with a package are collected; 30600 is passed on
                            // to MemoryManager with the list.
                            case MEMORY: {
                                if(!memoryCleanEnabled) {
                                    break;
                                }
                                if (subJunkMap != null && subJunkMap.size() > 0) {
                                    Set<JunkCleanInfo> keys = subJunkMap.keySet();
                                    ArrayList<String> packageNames = new ArrayList<>();
                                    for (JunkCleanInfo storagePackage : keys) {
                                        if (storagePackage.isChoosed() && storagePackage.getPackageName()
                                                !=
                                                null) {
                                            packageNames.add(storagePackage.getPackageName());
                                        }
                                    }
                                    MemoryManager manager = MemoryManager.getInstance(context);
                                    manager.cleanMemory(packageNames, 30600);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                // Clearing the cleaned beans makes the next startScan rescan those types instead
                // of republishing entries whose files were just deleted.
                for (IJunkType type : needRefreshScans) {
                    if (type == IJunkType.MEMORY) {
                        if (memoryCleanEnabled) {
                            clearScanBean(type);
                        }
                    }
                    else {
                        clearScanBean(type);
                    }
                }
                sendScanFinish();
            }
        };
        // The Thread object is only used as a Runnable for the pool.
        executor.execute(thread);

    }

    /**
     * Deletes the files of database rules for the given packages. The selection repeats a decoded
     * fragment once per package, joined by a decoded separator, so each package is bound as one
     * argument; e.g. three packages give three fragments and two separators. Returns true only
     * when all rows were read without an exception; a missing cursor or a failure gives false.
     */
    public boolean deleteByPackages(String[] checkedPackages) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < checkedPackages.length; i++) {
            stringBuffer.append(StringDecoder.decode(""));
            stringBuffer.append(StringDecoder.decode(""));
            if (i < checkedPackages.length - 1) {
                stringBuffer.append(StringDecoder.decode(""));
            }
        }
        boolean result = false;
        Cursor cursor = junkDb.query(StringDecoder.decode(""), stringBuffer
                .toString(), checkedPackages);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(StringDecoder
                            .decode("")));
                    if (path != null) {
                        JSONArray paths = new JSONArray(path);
                        int length = paths.length();
                        for (int i = 0; i < length; i++) {
                            // Stored paths are relative to the junk root; isUnderRoot rejects any
                            // that resolve outside it before SizeFormatter.deleteFile runs.
                            String p = JunkRoot.ROOT_PATH + File.separator + paths.get(i);
                            if (isUnderRoot(p)) {
                                SizeFormatter.deleteFile(p);
                            }
                        }
                    }
                }
                result = true;
            }
            catch (Exception e) {
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        return result;
    }

    /**
     * Finds the first CACHE key marked as system, asks CacheCleaner to clean system caches if it
     * is chosen, records the time for the CACHE scan's 60-second window, and removes the key from
     * the map whether or not it was chosen.
     */
    private void removeSystemCache(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> junkFileInfo) {
        if (junkFileInfo != null) {
            Iterator<JunkCleanInfo> iterator = junkFileInfo.keySet().iterator();
            JunkCleanInfo junkItem = null;
            while (iterator.hasNext()) {
                junkItem = iterator.next();
                if (junkItem.getType() == IJunkType.CACHE && junkItem.isSystem()) {
                    // Breaking right after next() leaves the iterator on the found key, which is
                    // what lets the later iterator.remove() remove that key.
                    break;
                }
                // Reset so a loop that ends without a match leaves null and nothing is removed.
                junkItem = null;
            }
            if (junkItem != null) {
                if (junkItem.isChoosed()) {
                    // The callback ignores progress and results; only the clean request itself is
                    // used here.
                    CacheCleaner.cleanCache(context, new CacheCleaner.CacheCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(CacheStat cacheStat, boolean finish) {
                        }
                    });
                    lastCleanTime = System.currentTimeMillis();
                }
                iterator.remove();
            }
        }
    }

    /**
     * Deletes files for each chosen key: the paths of all its sub-items when it has any, otherwise
     * its own paths. Sub-items are deleted with their parent regardless of their own choice flag,
     * and every path must pass isUnderRoot.
     */
    private void deleteFiles(HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> junkFileInfo) {
        if (junkFileInfo != null) {
            Iterator<JunkCleanInfo> iterator = junkFileInfo.keySet().iterator();
            while (iterator.hasNext()) {
                JunkCleanInfo junkItem = iterator.next();
                if (junkItem.isChoosed()) {
                    ArrayList<JunkCleanInfo> subFileList = junkFileInfo.get(junkItem);
                    if (subFileList != null && subFileList.size() > 0) {
                        for (JunkCleanInfo subItem : subFileList) {
                            String fileNames = subItem.getPath();
                            if (fileNames != null) {
                                // Each path field can hold several paths joined by the decoded
                                // delimiter, as built by queryJunkFromDb and loadJunkFromDb.
                                String[] names = fileNames.split(StringDecoder.decode(""));
                                for (String name : names) {
                                    if (isUnderRoot(name)) {
                                        SizeFormatter.deleteFile(name);
                                    }
                                }
                            }
                        }
                    }
                    else {
                        String fileNames = junkItem.getPath();
                        if (fileNames != null) {
                            String[] names = fileNames.split(StringDecoder.decode(""));
                            for (String name : names) {
                                if (isUnderRoot(name)) {
                                    SizeFormatter.deleteFile(name);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sums the sizes of all listed items in all stored beans, chosen or not. For CACHE the system
     * group's size already totals its per-app entries, which live only in its sub-list.
     */
    public long totalFileSize() {
        Set<IJunkType> scanBeanKeys = scanBeans.keySet();
        long totalSize = 0;
        for (IJunkType type : scanBeanKeys) {
            ScanFileBean scanBean = scanBeans.get(type);
            ArrayList<JunkCleanInfo> itemList = scanBean.getItemList();
            if (itemList != null && itemList.size() > 0) {
                for (JunkCleanInfo item : itemList) {
                    totalSize += item.getFileSize();
                }
            }
        }
        return totalSize;
    }

    /**
     * Collects distinct package names of chosen CACHE and MEMORY entries; for a chosen
     * system-cache group the packages come from its per-app entries. Other types are ignored, and
     * duplicates are skipped with a linear contains check.
     */
    public ArrayList<String> selectedPackages() {
        Set<IJunkType> scanBeanKeys = scanBeans.keySet();
        ArrayList<String> packageList = new ArrayList<>();
        for (IJunkType type : scanBeanKeys) {
            ScanFileBean scanBean = scanBeans.get(type);
            if (scanBean != null) {
                HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = scanBean
                        .getSecondItemList();
                switch (scanBean.getJunkType()) {
                    case CACHE: {
                        Set<JunkCleanInfo> items = map.keySet();
                        for (JunkCleanInfo item : items) {
                            if (item.isChoosed()) {
                                if (item.isSystem()) {
                                    List<JunkCleanInfo> subItems = map.get(item);
                                    for (JunkCleanInfo subItem : subItems) {
                                        if (subItem.getPackageName() != null && !packageList
                                                .contains(subItem.getPackageName())) {
                                            packageList.add(subItem.getPackageName());
                                        }
                                    }
                                }
                                else if (item.getPackageName() != null && !packageList.contains
                                        (item.getPackageName())) {
                                    packageList.add(item.getPackageName());
                                }
                            }
                        }
                    }
                    break;
                    case MEMORY: {
                        Set<JunkCleanInfo> items = map.keySet();
                        for (JunkCleanInfo item : items) {
                            if (item.isChoosed() && item.getPackageName() != null &&
                                    !packageList.contains
                                            (item.getPackageName())) {
                                packageList.add(item.getPackageName());
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
        return packageList;
    }

    /**
     * Sums the on-disk size of the database paths for the given packages, using the same
     * per-package selection as deleteByPackages. An exception stops the loop and the size summed
     * so far is returned; a missing cursor gives 0.
     */
    public long totalSizeByPackages(String[] packages) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < packages.length; i++) {
            stringBuffer.append(StringDecoder.decode(""));
            stringBuffer.append(StringDecoder.decode(""));
            if (i < packages.length - 1) {
                stringBuffer.append(StringDecoder.decode(""));
            }
        }
        long totalSize = 0;
        Cursor cursor = junkDb.query(StringDecoder.decode(""), stringBuffer
                .toString(), packages);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(StringDecoder
                            .decode("")));
                    String pkgName = cursor.getString(cursor.getColumnIndex(StringDecoder
                            .decode("")));
                    if (path != null) {
                        JSONArray paths = new JSONArray(path);
                        int length = paths.length();
                        for (int i = 0; i < length; i++) {
                            // Only paths that resolve inside the junk root are measured.
                            String p = JunkRoot.ROOT_PATH + File.separator + paths.get(i);
                            if (!isUnderRoot(p)) {
                                continue;
                            }
                            long size = FileSizes.sizeOf(p);
                            totalSize += size;
                        }
                    }
                }
            }
            catch (Exception e) {
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        }
        return totalSize;
    }

    /**
     * Reports the persisted cleaned size and clean time, under decoded keys, only when the last
     * recorded clean was less than 300 seconds ago; otherwise the map is empty.
     */
    public Map<String, Long> getCacheStats() {
        Map<String, Long> stats = new HashMap<>();
        // This lastCleanTime is the value kept by CleanRecord, not the field that
        // removeSystemCache sets.
        long lastCleanTime = CleanRecord.getLastCleanTime();
        long size = CleanRecord.getCleanedSize();
        boolean allClean = CleanRecord.isAllCleaned();
        // Example: a clean recorded 200 seconds ago returns both entries; from 300 seconds on the
        // caller gets an empty map.
        if (System.currentTimeMillis() - lastCleanTime < 300 * 1000) {
            stats.put(StringDecoder.decode(""), size);
            stats.put(StringDecoder.decode(""), lastCleanTime);

        }
        return stats;
    }

    /**
     * Returns the field itself; choices changed on its items are what cleanSelected and
     * selectedPackages act on.
     */
    public ConcurrentHashMap<IJunkType, ScanFileBean> scanBeans() {
        return scanBeans;
    }

    /**
     * Detaches a listener: scanning is set so a pending APK fallback stays silent, item, list and
     * end messages stop, and each Thread object still in scanThreads is removed and interrupted if
     * it reports itself alive. Unlike unregisterAllListeners it keeps the 10003 and 30506
     * registrations.
     */
    public void unregisterListener(Handler handler) {
        if (handler == null) {
            return;
        }
        scanning = true;
        removeHandler(10004, handler);
        removeHandler(10001, handler);
        removeHandler(10002, handler);
        // With every entry removed, a worker still running that finishes later finds scanThreads
        // empty and checkScanEnd posts 10002 to the handlers still registered.
        for (IJunkType type : IJunkType.values()) {
            Thread thread = scanThreads.remove(type);
            if (thread != null) {
                if (thread.isAlive()) {
                    thread.interrupt();
                }
            }
        }
        MessageCenter.getInstance(context).removeHandler(20401, handler);
        BaseManager manager = MemoryManager.getInstance(context);
        manager.removeHandler(30102, handler);
        manager.removeHandler(30101, handler);
    }

    /**
     * Drops every pending message and runnable on the internal handler, including the two-second
     * scanApk fallback, without touching any registration.
     */
    public void cancelHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Persists the clean time, the cleaned size and whether it equals the total of the current
     * scan results. totalScanSize reads scanBeans as they are now, so calling this after
     * cleanSelected has cleared the beans compares with a smaller total. Example: 10 MB scanned
     * and 10 MB cleaned records all cleaned.
     */
    public void recordCleanTime(long cleanedSize) {
        long totalSize = this.totalScanSize();
        CleanRecord.setLastCleanTime(System.currentTimeMillis());
        CleanRecord.setCleanedSize(cleanedSize);
        CleanRecord.setAllCleaned(totalSize == cleanedSize);
    }

    public void setMemoryCleanEnabled(boolean enabled) {
        this.memoryCleanEnabled = enabled;
    }

    /**
     * Same sum as totalFileSize: sizes of all listed items across all beans, or 0 when nothing is
     * stored.
     */
    private long totalScanSize() {
        long totalSize = 0;
        if (scanBeans != null && !scanBeans.isEmpty()) {
            Set<Map.Entry<IJunkType, ScanFileBean>> entries = scanBeans.entrySet();
            Iterator<Map.Entry<IJunkType, ScanFileBean>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<IJunkType, ScanFileBean> entry = iterator.next();
                ScanFileBean scanBean = entry.getValue();
                ArrayList<JunkCleanInfo> itemList = scanBean.getItemList();
                if (itemList != null && itemList.size() > 0) {
                    for (JunkCleanInfo item : itemList) {
                        totalSize += item.getFileSize();
                    }
                }
            }
        }
        return totalSize;
    }

    /**
     * Registers the handler for item, list, end, clean-finish and 30506 messages, loads the
     * whitelist, then starts or republishes each requested type. When big files are not requested
     * but the silent-scan preference is set, a background big-file scan also runs; it is not
     * registered in scanThreads, so it never holds back 10002.
     */
    public void startScan(Handler handler, List<IJunkType> types) {
        addHandler(10004, handler);
        addHandler(10001, handler);
        addHandler(10002, handler);
        addHandler(10003, handler);
        addHandler(30506, handler);
        loadWhiteList();
        if (!types.contains(IJunkType.BIG_FILE) && AppStatePrefs.isSilentBigFileScan(context)) {
            executor.execute(createScanThread(IJunkType.BIG_FILE));
        }
        // Delay in seconds for the next republish task.
        int i = 1;
        // Results younger than five minutes are republished instead of rescanned.
        for (final IJunkType scanType : types) {
            final ScanFileBean bean = this.scanBeans.get(scanType);
            // Example: a bean scanned 200 s ago is republished, one scanned 400 s ago is
            // rescanned. MEMORY and APK_FILE beans never get a scan time, so those types are
            // always rescanned.
            if (bean == null || bean.getScanTime() <= 0 || System.currentTimeMillis() - bean
                    .getScanTime() > 300 * 1000) {
                Thread thread = createScanThread(scanType);
                if (thread != null) {
                    // Registered before it runs: checkScanEnd then waits for it, and the BIG_FILE
                    // worker recognises itself as requested by finding itself here.
                    this.scanThreads.put(scanType, thread);
                    executor.execute(thread);
                }
                continue;
            } else {
                // Republish task: selectByType restores default choices on the stored items, then
                // the stored list and map are posted as if freshly scanned.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        selectByType(scanType);
                        sendListMessage(scanType, bean.getItemList(), bean
                                .getSecondItemList());
                        scanThreads.remove(scanType);
                        checkScanEnd();
                    }
                };
                scanThreads.put(scanType, thread);
                // Republish tasks run 1, 2, 3 seconds and so on after the call, one per fresh type
                // in list order.
                executor.schedule(thread, i, TimeUnit.SECONDS);
                ++i;
            }
        }
    }

    /**
     * Same as startScan but registers no handler, so results go only to handlers registered
     * earlier.
     */
    public void startScanList(List<IJunkType> types) {
        int i = 1;
        loadWhiteList();
        if (!types.contains(IJunkType.BIG_FILE) && AppStatePrefs.isSilentBigFileScan(context)) {
            executor.execute(createScanThread(IJunkType.BIG_FILE));
        }
        for (final IJunkType scanType : types) {
            final ScanFileBean bean = this.scanBeans.get(scanType);
            if (bean == null || bean.getScanTime() <= 0 || System.currentTimeMillis() - bean
                    .getScanTime() > 300 * 1000) {
                Thread thread = createScanThread(scanType);
                if (thread != null) {
                    this.scanThreads.put(scanType, thread);
                    executor.execute(thread);
                }
                continue;
            } else {
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        selectByType(scanType);
                        sendListMessage(scanType, bean.getItemList(), bean
                                .getSecondItemList());
                        scanThreads.remove(scanType);
                        checkScanEnd();
                    }
                };
                this.scanThreads.put(scanType, thread);
                executor.schedule(thread, i, TimeUnit.SECONDS);
                ++i;
            }
        }
    }

    /**
     * Same as unregisterListener, and also removes the handler from the 10003 and 30506 messages.
     */
    public void unregisterAllListeners(Handler handler) {
        if (handler == null) {
            return;
        }
        scanning = true;
        removeHandler(10004, handler);
        removeHandler(10001, handler);
        removeHandler(10002, handler);
        removeHandler(10003, handler);
        removeHandler(30506, handler);
        for (IJunkType type : IJunkType.values()) {
            Thread thread = scanThreads.remove(type);
            if (thread != null) {
                if (thread.isAlive()) {
                    thread.interrupt();
                }
            }
        }
        MessageCenter.getInstance(context).removeHandler(20401, handler);
        BaseManager manager = MemoryManager.getInstance(context);
        manager.removeHandler(30102, handler);
        manager.removeHandler(30101, handler);
    }

    /**
     * Uploads, for each row of a decoded table, the package name and descriptions of its files
     * found under the junk root. Rows with no described file are not sent, and after each upload
     * the loop pauses one second. Replies are parsed and then ignored, and any exception ends the
     * loop.
     */
    public void uploadAdData() {
        Thread thread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                Cursor result = junkDb.query(StringDecoder.decode(""), null,
                        null);
                if (result != null) {
                    try {
                        while (result.moveToNext()) {
                            boolean hasCache = false;
                            JSONObject main = new JSONObject();
                            JSONObject cacheEntity = new JSONObject();
                            String packageName = result.getString(result.getColumnIndex
                                    (StringDecoder.decode("")));
                            String paths = result.getString(result.getColumnIndex(
                                    StringDecoder.decode("")));
                            JSONArray pathList = new JSONArray(paths);
                            StringBuffer pathBuffer = new StringBuffer();
                            // Same path handling as queryJunkFromDb: relative paths are made
                            // absolute, those outside the root are skipped, and the rest are
                            // joined with the decoded delimiter.
                            for (int i = 0, size = pathList.length(); i < size; i++) {
                                String path = JunkRoot.ROOT_PATH + File.separator + pathList.get(i);
                                if (!isUnderRoot(path)) {
                                    continue;
                                }
                                pathBuffer.append(path);
                                pathBuffer.append(StringDecoder.decode(""));
                            }
                            if (pathBuffer.length() > 0) {
                                pathBuffer = pathBuffer.delete(pathBuffer.length() - 1, pathBuffer
                                        .length());
                            }
                            try {
                                cacheEntity.put(StringDecoder.decode(""), packageName);
                                JSONArray cacheArray = new JSONArray();
                                String[] paths1 = pathBuffer.toString().split(StringDecoder.decode(""));
                                for (String ps : paths1) {
                                    // Files for which FileSizes.describeFile returns an empty
                                    // object are left out.
                                    JSONObject cacheObj = FileSizes.describeFile(ps);
                                    if (cacheObj.length() > 0) {
                                        cacheArray.put(cacheObj);
                                    }
                                }
                                main.put(StringDecoder.decode(""), cacheEntity);
                                main.put(StringDecoder.decode(""), cacheArray);
                                if (cacheArray.length() > 0) {
                                    hasCache = true;
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (hasCache) {
                                junkApi.uploadJunkFiles(main, new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject jsonObject) {
                                        ResponseParser.parse(jsonObject, new ResponseParser
                                                .ParseCallback() {
                                            @Override
                                            public void onSuccess(JSONObject json) {
                                            }
                                        });
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {

                                    }
                                });
                                // An interrupt during this pause throws and ends the loop through
                                // the outer catch, which also closes the cursor in finally.
                                Thread.currentThread().sleep(1000);
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                    finally {
                        if (result != null) {
                            result.close();
                        }
                    }
                }
            }
        };
        executor.execute(thread);
    }

    /**
     * Sends the package names of all rows in a decoded table and, on success, stores the server's
     * answer: for each returned item one row per type present, CACHE or AD_JUNK, with the item's
     * name, package, type index and type-specific value. The request is sent even when the cursor
     * is missing, then with an empty array.
     */
    public void uploadCacheData() {
        Thread thread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                JSONArray caches = new JSONArray();
                Cursor cursor = junkDb.query(StringDecoder.decode(""), null,
                        null);
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String packageName = cursor.getString(cursor.getColumnIndex
                                    (StringDecoder.decode("")));
                            String junkName = cursor.getString(cursor.getColumnIndex(StringDecoder
                                    .decode("")));
                            String netIcon = cursor.getString(cursor.getColumnIndex
                                    (StringDecoder.decode("")));
                            JSONObject json = new JSONObject();
                            json.put(StringDecoder.decode(""), packageName);
                            caches.put(json);
                        }
                    }
                    catch (Exception e) {
                    }
                    finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                junkApi.uploadCachePackages(caches, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ResponseParser.parse(jsonObject, new ResponseParser.ParseCallback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                try {
                                    JSONArray resultList = (JSONArray) json.get(StringDecoder.decode(""));
                                    int length = resultList.length();
                                    List<ContentValues> valuesList = new ArrayList<>();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject item = resultList.getJSONObject(i);
                                        String packageName = item.get(StringDecoder.decode(""))
                                                .toString();
                                        String junkName = item.get(StringDecoder.decode(""))
                                                .toString();
                                        // Example: an item carrying both type fields gives two
                                        // rows, one with CACHE's index and one with AD_JUNK's; an
                                        // item with neither adds none.
                                        Map<IJunkType, String> junkTypes = new HashMap<>();
                                        if (item.has(StringDecoder.decode(""))) {
                                            String cacheName = item
                                                    .get(StringDecoder.decode(""))
                                                    .toString();
                                            junkTypes.put(IJunkType.CACHE, cacheName);
                                        }
                                        if (item.has(StringDecoder.decode(""))) {
                                            String adName = item
                                                    .get(StringDecoder.decode(""))
                                                    .toString();
                                            junkTypes.put(IJunkType.AD_JUNK, adName);
                                        }
                                        Set<IJunkType> junkTypeSet = junkTypes.keySet();
                                        for (IJunkType junkType : junkTypeSet) {
                                            ContentValues values = new ContentValues();
                                            values.put(StringDecoder.decode(""), junkName);
                                            values.put(StringDecoder.decode(""), packageName);
                                            values.put(StringDecoder.decode(""),
                                                    junkType.getIndex());
                                            values.put(StringDecoder.decode(""), junkTypes
                                                    .get(junkType));
                                            valuesList.add(values);
                                        }
                                    }
                                    // All rows go in one insertAll after the loop, so a JSON error
                                    // in any item skips the whole batch.
                                    junkDb.insertAll(StringDecoder.decode(""), valuesList);
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.getMessage();
                    }
                });
            }
        };
        executor.execute(thread);
    }

    /**
     * Uploads the folder names from FileSizes.listFolders and, on success, inserts one row per
     * returned item with whichever of four optional fields it carries; an item with none of them
     * still adds an empty row.
     */
    public void uploadFolderList() {
        Thread thread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                List<String> folders = FileSizes.listFolders();
                JSONArray folderArray = new JSONArray();
                for (String folder : folders) {
                    folderArray.put(folder);
                }
                junkApi.uploadFolders(folderArray, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ResponseParser.parse(jsonObject, new ResponseParser.ParseCallback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                                try {
                                    JSONArray resultList = (JSONArray) json.get(StringDecoder.decode(""));
                                    int length = resultList.length();
                                    List<ContentValues> valuesList = new ArrayList<>();
                                    for (int i = 0; i < length; i++) {
                                        JSONObject item = resultList.getJSONObject(i);
                                        ContentValues values = new ContentValues();
                                        if (item.has(StringDecoder.decode(""))) {
                                            String value = item.get(StringDecoder.decode("")).toString();
                                            values.put(StringDecoder.decode(""), value);
                                        }
                                        if (item.has(StringDecoder.decode(""))) {
                                            String value = item.get(StringDecoder.decode("")).toString();
                                            values.put(StringDecoder.decode(""), value);
                                        }
                                        if (item.has(StringDecoder.decode(""))) {
                                            String value = item.get(StringDecoder.decode("")).toString();
                                            values.put(StringDecoder.decode(""), value);
                                        }
                                        if (item.has(StringDecoder.decode(""))) {
                                            String value = item.get(StringDecoder.decode("")).toString();
                                            values.put(StringDecoder.decode(""), value);
                                        }
                                        valuesList.add(values);
                                    }
                                    junkDb.insertAll(StringDecoder.decode(""), valuesList);
                                }
                                catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.getMessage();
                    }
                });
            }
        };
        executor.execute(thread);
    }

    /**
     * Uploads the installed apps and the folder list together; apps that fail to serialize are
     * left out, and the reply is parsed without storing anything.
     */
    public void uploadAppList() {
        Thread thread = new Thread(StringDecoder.decode("")) {
            @Override
            public void run() {
                JSONArray apps = new JSONArray();
                for (InstalledAppInfo info : appManager.getInstalledApps()) {
                    try {
                        apps.put(AppJunkJsonObject.parseAppInfoBean(info));
                    }
                    catch (JSONException e) {
                        // apps that cannot be serialized are skipped
                    }
                }
                List<String> folders = FileSizes.listFolders();
                JSONArray folderArray = new JSONArray();
                for (String folder : folders) {
                    folderArray.put(folder);
                }
                junkApi.uploadApps(apps, folderArray, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        ResponseParser.parse(jsonObject, new ResponseParser.ParseCallback() {
                            @Override
                            public void onSuccess(JSONObject json) {
                            }
                        });
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.getMessage();
                    }
                });
            }
        };
        executor.execute(thread);
    }

    /**
     * Restores default choices on a stored bean before startScan republishes it. CACHE: the system
     * group is chosen only when it has per-app entries, and other entries are re-sized and
     * re-filtered through filterJunk on a new map, so removals do not reach the stored map while
     * choice and size changes on the shared items do. BIG_FILE items become unchosen and
     * RESIDUAL_FILE items chosen; AD_JUNK is filtered on the stored map itself; APK_FILE and
     * MEMORY keep their choices.
     */
    private void selectByType(IJunkType junkType) {
        ScanFileBean scanFileBean = this.scanBeans.get(junkType);
        ArrayList<JunkCleanInfo> itemList = scanFileBean.getItemList();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> itemMap = scanFileBean
                .getSecondItemList();
        HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> map = null;
        switch (junkType) {
            case CACHE: {
                map = new HashMap<>();
                for (JunkCleanInfo item : itemList) {
                    if (item.isSystem()) {
                        ArrayList<JunkCleanInfo> subList = itemMap.get(item);
                        if (subList.size() == 0) {
                            item.setIsChoosed(false);
                        }
                        else {
                            item.setIsChoosed(true);
                        }
                    }
                    else {
                        map.put(item, itemMap.get(item));
                    }
                }
                // filterJunk also posts a 10004 for each kept entry, ahead of the republished
                // list.
                map = filterJunk(map, false);
            }
            break;
            case BIG_FILE:
                for (JunkCleanInfo item : itemList) {
                    item.setIsChoosed(false);
                }
                break;
            case APK_FILE:
                break;
            case RESIDUAL_FILE:
                for (JunkCleanInfo item : itemList) {
                    item.setIsChoosed(true);
                }
                break;
            case AD_JUNK:
                filterJunk(itemMap, false);
                break;
            default:
                break;
        }
    }

    /**
     * True only for a path strictly inside JunkRoot.ROOT_PATH once both are made canonical, which
     * resolves dot segments and symbolic links.
     */
    private static boolean isUnderRoot(String path) {
        try {
            String base = new File(String.valueOf(JunkRoot.ROOT_PATH)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Example with a root of /r: /r/a is inside, /r itself and /r/../x are not, and /rx is
            // rejected because the prefix ends with the separator.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix) && target.length() > prefix.length();
        }
        catch (IOException e) {
            // Any IOException while resolving counts as outside, so the path is neither measured
            // nor deleted.
            return false;
        }
    }

    /**
     * Removes a type's bean and empties its list and map as well, so anything still holding those
     * collections, such as a pending republish task's bean, sees them empty.
     */
    private void clearScanBean(IJunkType junkType) {
        ScanFileBean scanBean = scanBeans.remove(junkType);
        if (scanBean != null) {
            ArrayList<JunkCleanInfo> itemList = scanBean.getItemList();
            if (itemList != null) {
                itemList.clear();
            }
            HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> subItemMap = scanBean
                    .getSecondItemList();
            if (subItemMap != null) {
                subItemMap.clear();
            }
        }
    }

}
