package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the APK files on the storage and hands the list (message 20401) to the registered
 * handlers.
 */
public class MessageCenter extends BaseManager {

    public static final int MSG_APK_FILES = 20401;

    private static final String APK_SUFFIX = ".apk";

    private static volatile MessageCenter instance;

    private final Context context;
    private volatile ArrayList<ApkFileInfo> lastApkFiles;

    private MessageCenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MessageCenter getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageCenter.class) {
                if (instance == null) {
                    instance = new MessageCenter(context);
                }
            }
        }
        return instance;
    }

    /**
     * Walks the external storage for APK files on a background thread.
     *
     * @param useCache hand out the last list found instead of walking again, when there is one
     */
    public void scanApkFiles(final boolean useCache) {
        new Thread() {
            @Override
            public void run() {
                ArrayList<ApkFileInfo> apkFiles = lastApkFiles;
                if (!useCache || apkFiles == null) {
                    apkFiles = new ArrayList<>();
                    collectApkFiles(Environment.getExternalStorageDirectory(), apkFiles);
                    lastApkFiles = apkFiles;
                }
                Message msg = new Message();
                msg.what = MSG_APK_FILES;
                msg.obj = new ArrayList<>(apkFiles);
                notifyHandlers(msg);
            }
        }.start();
    }

    private void collectApkFiles(File dir, ArrayList<ApkFileInfo> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        for (File child : children) {
            if (child.isDirectory()) {
                collectApkFiles(child, out);
            } else if (child.getName().toLowerCase(Locale.ROOT).endsWith(APK_SUFFIX)) {
                String path = child.getAbsolutePath();
                AppInfo apkInfo = PackageInfoUtils.getApkInfoFromPath(packageManager, path);
                String name = apkInfo != null && apkInfo.getName() != null ? apkInfo.getName() : child.getName();
                out.add(new ApkFileInfo(name, path, child.length()));
            }
        }
    }
}
