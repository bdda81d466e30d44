package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lorvaria.base.CommonApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;

public class CacheScanner extends BaseManager {

    private static CacheScanner instance;

    // --- Cache Paths ---
    private static ArrayList<String> cachePaths = new ArrayList<>();

    private static final List<String> picFolderNames = Arrays.asList(
        StringDecoder.a("")
    );

    private static final List<String> videoFolderNames = Arrays.asList(
        StringDecoder.a("")
    );

    private static final List<String> audioFolderNames = Arrays.asList(
        StringDecoder.a("")
    );

    private static final List<String> docFolderNames = Arrays.asList(
        StringDecoder.a(""),
        StringDecoder.a("")
    );

    private static final List<String> apkFolderNames = Arrays.asList(
        StringDecoder.a("")
    );

    private static final List<String> cacheFolderNames = Arrays.asList(
        StringDecoder.a(""),
        StringDecoder.a(""),
        StringDecoder.a(""),
        StringDecoder.a(""),
        StringDecoder.a("")
    );

    private static final List<String> logFolderNames = Arrays.asList(
        StringDecoder.a(""),
        StringDecoder.a("")
    );

    private static final List<String> tempFolderNames = Arrays.asList(
        StringDecoder.a(""),
        StringDecoder.a("")
    );

    private static final List<String> thumbFolderNames = Arrays.asList(
        StringDecoder.a(""),
        StringDecoder.a("")
    );

    // --- State & Scanner Config ---
    private Set<String> pictureDirs = Collections.synchronizedSet(new HashSet<>());
    private Set<String> videoDirs = Collections.synchronizedSet(new HashSet<>());
    private Set<String> audioDirs = Collections.synchronizedSet(new HashSet<>());
    private Set<String> documentDirs = Collections.synchronizedSet(new HashSet<>());
    private Set<String> apkDirs = Collections.synchronizedSet(new HashSet<>());
    private Set<String> archiveDirs = Collections.synchronizedSet(new HashSet<>());
    private Set<String> otherDirs = Collections.synchronizedSet(new HashSet<>());
    private Set<String> miscDirs = Collections.synchronizedSet(new HashSet<>());
    private Set<String> junkDirs = Collections.synchronizedSet(new HashSet<>());

    private ConcurrentHashMap<String, Map<String, Long>> sizeCache = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Long> totalSizes = new ConcurrentHashMap<>();

    private Map<String, Set<String>> suffixGroupsA = new HashMap<>();
    private Map<String, Set<String>> suffixGroupsB = new HashMap<>();
    private Map<String, Set<String>> suffixGroupsC = new HashMap<>();

    private ConcurrentLinkedQueue cleanQueue = new ConcurrentLinkedQueue();
    private long timeoutMillis = 20L * 1000L;

    private ScanHelper scanHelper = new ScanHelper();
    private HandlerThread scanThread = new HandlerThread(StringDecoder.a(""));
    private Handler handler;

    private CacheScanner() {
        scanThread.start();
        handler = new CacheHandler(scanThread.getLooper());
        initSuffixGroups();
        detectExternalStorage();
    }

    // --- Helper Methods ---

    private void collectFiles(File file, ArrayList<File> outputList) {
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            if (file.getName().startsWith(StringDecoder.a(""))) {
                return;
            }
            outputList.add(file);
            Message msg = new Message();
            msg.what = 70014;
            msg.obj = file.getAbsolutePath();
            dispatchMessage(msg);
            return;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            collectFiles(child, outputList);
        }
    }

    private void detectExternalStorage() {
        String extRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        String fallbackPrefix = StringDecoder.a("");
        String manufacturer = Build.MANUFACTURER;
        ArrayList<String> validPaths = new ArrayList<>();
        validPaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());

        try {
            // Probe numbered secondary storage directories on matching manufacturers
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().contains(StringDecoder.a(""))) {
                StringBuffer sb = new StringBuffer();
                for (int i = 999; i > 5; --i) {
                    if (sb.length() != 0) {
                        sb.delete(0, sb.length());
                    }
                    sb.append(extRoot);
                    sb.append(i);
                    File testDir = new File(sb.toString());
                    if (testDir.isDirectory()) {
                        validPaths.add(sb.toString());
                        break;
                    }
                }
                StringBuffer sbFallback = new StringBuffer();
                for (int j = 999; j > 5; --j) {
                    if (sbFallback.length() != 0) {
                        sbFallback.delete(0, sbFallback.length());
                    }
                    sbFallback.append(fallbackPrefix);
                    sbFallback.append(j);
                    File fallbackDir = new File(sbFallback.toString());
                    if (fallbackDir.isDirectory()) {
                        validPaths.add(sbFallback.toString());
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }

        Iterator iter = validPaths.iterator();
        while (iter.hasNext()) {
            addStoragePath((String) iter.next());
        }
    }

    private void clearCaches() {
        sizeCache.clear();
        totalSizes.clear();
        cleanQueue.clear();
    }

    private void notifyScanEmpty() {
        Message msg = new Message();
        msg.what = 70003;
        dispatchMessage(msg);
    }

    private void startScanThread() {
        sizeCache.clear();
        new Thread() {
            @Override
            public void run() {
                scanPictureDirs();
                scanVideoDirs();
                scanAudioDirs();
                scanDocumentDirs();
                scanApkFiles();
                scanArchiveDirs();
                scanThumbDirs();
                scanOtherFiles();
                scanJunkDirs();
            }
        }.start();
    }

    // --- Public API & Callbacks ---

    public static ArrayList getCachePaths() {
        return cachePaths;
    }

    public static void onPathsRequested(CacheScanner scanner, ArrayList paths) {
        scanner.startScanPaths(paths);
    }

    public static void onCleanRequested(CacheScanner scanner, Message msg) {
        scanner.cleanFiles(msg);
    }

    private void addStoragePath(String base) {
        cachePaths.add(base + File.separator + StringDecoder.a(""));
        cachePaths.add(base + File.separator + StringDecoder.a(""));
    }

    private void updateTotalSize(String category, Map dirSizes) {
        long total = 0L;
        for (Object path : dirSizes.keySet()) {
            Long size = (Long) dirSizes.get(path);
            total += size.longValue();
        }
        totalSizes.put(category, Long.valueOf(total));
    }

    private Map filterByPrefix(Map source, String prefix) {
        Map filtered = new HashMap();
        if (source != null && !source.isEmpty()) {
            for (Object path : source.keySet()) {
                File file = new File((String) path);
                if (file.getName().startsWith(prefix)) {
                    filtered.put(path, source.get(path));
                }
            }
        }
        return filtered;
    }

    private Map filterBySuffix(Map source, String suffix) {
        Map filtered = new HashMap();
        if (source != null && !source.isEmpty()) {
            for (Object path : source.keySet()) {
                String pathStr = (String) path;
                if (!TextUtils.isEmpty(pathStr) && pathStr.endsWith(suffix)) {
                    filtered.put(pathStr, source.get(path));
                }
            }
        }
        return filtered;
    }

    private void scanDirectories(String rootPath, int currentDepth, int maxDepth) {
        if (currentDepth >= maxDepth) return;
        File root = new File(rootPath);
        if (!root.exists() || root.listFiles() == null) return;

        for (File child : root.listFiles()) {
            if (!child.isDirectory()) continue;
            if (picFolderNames.contains(child.getName())) {
                pictureDirs.add(child.getAbsolutePath());
            } else if (videoFolderNames.contains(child.getName())) {
                videoDirs.add(child.getAbsolutePath());
            } else if (audioFolderNames.contains(child.getName())) {
                audioDirs.add(child.getAbsolutePath());
            } else if (docFolderNames.contains(child.getName())) {
                documentDirs.add(child.getAbsolutePath());
            } else if (apkFolderNames.contains(child.getName())) {
                apkDirs.add(child.getAbsolutePath());
            } else if (cacheFolderNames.contains(child.getName())) {
                archiveDirs.add(child.getAbsolutePath());
            } else if (logFolderNames.contains(child.getName())) {
                otherDirs.add(child.getAbsolutePath());
            } else if (tempFolderNames.contains(child.getName())) {
                miscDirs.add(child.getAbsolutePath());
            } else if (thumbFolderNames.contains(child.getName())) {
                junkDirs.add(child.getAbsolutePath());
            } else {
                scanDirectories(child.getAbsolutePath(), currentDepth + 1, maxDepth);
            }
        }
    }

    private void startScan(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            clearCaches();
            Message msg = new Message();
            msg.what = 70004;
            dispatchMessage(msg);
            scanDirectories(path, 0, 2);
            startScanThread();
        } else {
            Message msg = new Message();
            msg.what = 70003;
            dispatchMessage(msg);
        }
    }

    private void startScanPaths(@NotNull ArrayList<String> paths) {
        HashMap<String, Boolean> validMap = new HashMap<>(16);
        if (paths.size() > 0) {
            Iterator iter = paths.iterator();
            while (iter.hasNext()) {
                String path = (String) iter.next();
                File dir = new File(path);
                if (dir.exists()) {
                    clearCaches();
                    Message msg = new Message();
                    msg.what = 70004;
                    dispatchMessage(msg);
                    scanDirectories(path, 0, 2);
                } else {
                    validMap.put(path, false);
                }
            }
        } else {
            notifyScanEmpty();
        }
        if (validMap.size() == paths.size()) {
            notifyScanEmpty();
        } else {
            startScanThread();
        }
    }

    public static CacheScanner getInstance() {
        if (instance == null) {
            synchronized (CacheScanner.class) {
                if (instance == null) {
                    instance = new CacheScanner();
                }
            }
        }
        return instance;
    }

    private void cleanFiles(Message msg) {
        if (msg == null) {
            return;
        }
        List paths = null;
        String category = null;
        Bundle data = msg.getData();
        if (data != null) {
            category = data.getString(StringDecoder.a(""));
        }

        Message nameMsg = new Message();
        nameMsg.what = 70016;
        Bundle infoBundle = new Bundle();
        infoBundle.putString(StringDecoder.a(""), category);
        nameMsg.setData(infoBundle);
        dispatchMessage(nameMsg);

        paths = (List) msg.obj;
        long deletedSize = 0L;
        Iterator iter = paths.iterator();
        while (iter.hasNext()) {
            String path = (String) iter.next();
            try {
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    long fileLen = file.length();
                    file.delete();
                    deletedSize += fileLen;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Message endMsg = new Message();
        endMsg.what = 70017;
        Bundle endInfo = new Bundle();
        endInfo.putString(StringDecoder.a(""), category);
        endInfo.putLong(StringDecoder.a(""), deletedSize);
        endMsg.setData(endInfo);
        dispatchMessage(endMsg);
    }

    private void initSuffixGroups() {
        String[] apksSuffixes = {
            StringDecoder.a(""),
            StringDecoder.a(""),
            StringDecoder.a(""),
            StringDecoder.a("")
        };
        HashSet apkSet = new HashSet(Arrays.asList(apksSuffixes));
        suffixGroupsA.put(StringDecoder.a(""), apkSet);

        String[] audioSuffixes = {
            StringDecoder.a("")
        };
        HashSet audioSet = new HashSet(Arrays.asList(audioSuffixes));
        suffixGroupsB.put(StringDecoder.a(""), audioSet);

        String[] genericSuffixes = {
            StringDecoder.a("")
        };
        HashSet genericSet = new HashSet(Arrays.asList(genericSuffixes));
        suffixGroupsC.put(StringDecoder.a(""), genericSet);
    }

    public void removeDeletedFiles(List<File> deletedFiles, String key) {
        Map cacheMap = (Map) sizeCache.get(key);
        long totalDeletedSize = 0L;
        Iterator iter = deletedFiles.iterator();
        while (iter.hasNext()) {
            File file = (File) iter.next();
            totalDeletedSize += file.length();
            String path = file.getAbsolutePath();
            if (cacheMap.containsKey(path)) {
                cacheMap.remove(path);
            }
        }
        updateTotalSize(key, cacheMap);

        Message msg = new Message();
        msg.what = 70017;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.a(""), StringDecoder.a(""));
        bundle.putLong(StringDecoder.a(""), totalDeletedSize);
        msg.setData(bundle);
        dispatchMessage(msg);
    }

    public void scanOtherFiles() {
        Map<String, Long> dirSizes = new ConcurrentHashMap<>();
        ArrayList<File> files = new ArrayList<>();
        for (String path : new ArrayList<>(miscDirs)) {
            File dir = new File(path);
            collectFiles(dir, files);
        }
        for (File file : files) {
            dirSizes.put(file.getAbsolutePath(), Long.valueOf(file.length()));
        }
        sizeCache.put(StringDecoder.a(""), dirSizes);
        updateTotalSize(StringDecoder.a(""), dirSizes);

        Message msg = new Message();
        msg.what = 70012;
        msg.obj = dirSizes;
        dispatchMessage(msg);
    }

    public void scanApkFiles() {
        Map<String, Long> apkDirSizes = new ConcurrentHashMap<>();
        ArrayList<File> apkFiles = new ArrayList<>();
        for (String apkDir : new ArrayList<>(apkDirs)) {
            File dir = new File(apkDir);
            collectFiles(dir, apkFiles);
        }
        for (File apk : apkFiles) {
            apkDirSizes.put(apk.getAbsolutePath(), Long.valueOf(apk.length()));
        }
        sizeCache.put(StringDecoder.a(""), apkDirSizes);
        updateTotalSize(StringDecoder.a(""), apkDirSizes);

        Message msg = new Message();
        msg.what = 70009;
        msg.obj = apkDirSizes;
        dispatchMessage(msg);
    }

    public void scanDocumentDirs() {
        Map<String, Long> docDirSizes = new ConcurrentHashMap<>();
        ArrayList<File> docFiles = new ArrayList<>();
        for (String docDir : new ArrayList<>(documentDirs)) {
            File dir = new File(docDir);
            collectFiles(dir, docFiles);
        }
        for (File doc : docFiles) {
            docDirSizes.put(doc.getAbsolutePath(), Long.valueOf(doc.length()));
        }
        sizeCache.put(StringDecoder.a(""), docDirSizes);
        updateTotalSize(StringDecoder.a(""), docDirSizes);

        Message msg = new Message();
        msg.what = 70008;
        msg.obj = docDirSizes;
        dispatchMessage(msg);
    }

    public void scanPictureDirs() {
        Map<String, Long> picDirSizes = new ConcurrentHashMap<>();
        ArrayList<File> picFiles = new ArrayList<>();
        for (String picDir : new ArrayList<>(pictureDirs)) {
            collectFiles(new File(picDir), picFiles);
        }
        for (File pic : picFiles) {
            picDirSizes.put(pic.getAbsolutePath(), Long.valueOf(pic.length()));
        }
        sizeCache.put(StringDecoder.a(""), picDirSizes);
        updateTotalSize(StringDecoder.a(""), picDirSizes);

        Message msg = new Message();
        msg.what = 70005;
        msg.obj = picDirSizes;
        dispatchMessage(msg);
    }

    public void scanVideoDirs() {
        Map<String, Long> videoDirSizes = new ConcurrentHashMap<>();
        ArrayList<File> videoFiles = new ArrayList<>();
        for (String videoDir : new ArrayList<>(videoDirs)) {
            collectFiles(new File(videoDir), videoFiles);
        }
        for (File video : videoFiles) {
            videoDirSizes.put(video.getAbsolutePath(), Long.valueOf(video.length()));
        }
        sizeCache.put(StringDecoder.a(""), videoDirSizes);
        updateTotalSize(StringDecoder.a(""), videoDirSizes);

        Message msg = new Message();
        msg.what = 70006;
        msg.obj = videoDirSizes;
        dispatchMessage(msg);
    }

    public void scanAudioDirs() {
        Map<String, Long> audioDirSizes = new ConcurrentHashMap<>();
        ArrayList<File> audioFiles = new ArrayList<>();
        for (String audioDir : new ArrayList<>(audioDirs)) {
            collectFiles(new File(audioDir), audioFiles);
        }
        for (File audio : audioFiles) {
            audioDirSizes.put(audio.getAbsolutePath(), Long.valueOf(audio.length()));
        }
        sizeCache.put(StringDecoder.a(""), audioDirSizes);
        updateTotalSize(StringDecoder.a(""), audioDirSizes);

        Message msg = new Message();
        msg.what = 70007;
        msg.obj = audioDirSizes;
        dispatchMessage(msg);
    }

    public void scanThumbDirs() {
        Map<String, Long> otherDirSizes = new ConcurrentHashMap<>();
        ArrayList<File> otherFiles = new ArrayList<>();
        for (String otherDir : new ArrayList<>(otherDirs)) {
            collectFiles(new File(otherDir), otherFiles);
        }
        for (File other : otherFiles) {
            otherDirSizes.put(other.getAbsolutePath(), Long.valueOf(other.length()));
        }
        sizeCache.put(StringDecoder.a(""), otherDirSizes);
        updateTotalSize(StringDecoder.a(""), otherDirSizes);

        Message msg = new Message();
        msg.what = 70011;
        msg.obj = otherDirSizes;
        dispatchMessage(msg);
    }

    public void scanArchiveDirs() {
        Map<String, Long> cacheDirSizes = new ConcurrentHashMap<>();
        ArrayList<File> cacheFiles = new ArrayList<>();
        for (String archiveDir : new ArrayList<>(archiveDirs)) {
            collectFiles(new File(archiveDir), cacheFiles);
        }
        for (File cache : cacheFiles) {
            cacheDirSizes.put(cache.getAbsolutePath(), Long.valueOf(cache.length()));
        }
        sizeCache.put(StringDecoder.a(""), cacheDirSizes);
        updateTotalSize(StringDecoder.a(""), cacheDirSizes);

        Message msg = new Message();
        msg.what = 70010;
        msg.obj = cacheDirSizes;
        dispatchMessage(msg);
    }

    public void scanJunkDirs() {
        Map<String, Long> junkDirSizes = new ConcurrentHashMap<>();
        ArrayList<File> junkFiles = new ArrayList<>();
        for (String junkDir : new ArrayList<>(junkDirs)) {
            collectFiles(new File(junkDir), junkFiles);
        }
        for (File junk : junkFiles) {
            junkDirSizes.put(junk.getAbsolutePath(), Long.valueOf(junk.length()));
        }
        sizeCache.put(StringDecoder.a(""), junkDirSizes);
        updateTotalSize(StringDecoder.a(""), junkDirSizes);

        Message msg = new Message();
        msg.what = 70013;
        msg.obj = junkDirSizes;
        dispatchMessage(msg);

        Message finishMsg = new Message();
        finishMsg.what = 70002;
        finishMsg.obj = sizeCache;
        dispatchMessage(finishMsg);
    }


    public void startCleanup() {
        if (!AppInfoUtils.isNetworkConnected(CommonApp.getInstance().getContext())) {
            ToastUtils.showShort(StringDecoder.a(""));
        }

        if (!cleanQueue.isEmpty()) {
            Message msg = new Message();
            msg.what = 70004;
            dispatchMessage(msg);
        } else {
            handler.sendEmptyMessage(70001);
        }
    }

    public void release(Handler handler1) {
        removeHandler(handler1);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void sendCleanMessage(List<String> paths, String category) {
        Message msg = new Message();
        msg.what = 70015;
        msg.obj = paths;
        Bundle params = new Bundle();
        params.putString(StringDecoder.a(""), category);
        msg.setData(params);
        handler.sendMessage(msg);
    }

    public long getTotalSize() {
        long total = 0L;
        for (Object key : totalSizes.keySet()) {
            total += (Long) totalSizes.get(key);
        }
        return total;
    }

    public long getSizeOf(String category) {
        return totalSizes.get(category) == null ? 0L : totalSizes.get(category);
    }

    public Map<String, Map<String, Long>> getAllCaches() {
        return sizeCache;
    }

    public Map<String, Long> getCacheOf(String category) {
        return sizeCache.get(category);
    }

    // --- Inner Classes/Interfaces ---

    public class CacheHandler extends Handler {

        public CacheHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 70001:
                    CacheScanner.onPathsRequested(CacheScanner.this, CacheScanner.getCachePaths());
                    break;
                case 70015:
                    CacheScanner.onCleanRequested(CacheScanner.this, msg);
                    break;
            }
        }
    }

    public interface CacheKeys {
        String keyName = StringDecoder.a("");
        String keyPath = StringDecoder.a("");
        String keyTotal = StringDecoder.a("");
    }
}
