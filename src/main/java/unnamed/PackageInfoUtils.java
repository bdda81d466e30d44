/*
 * Builds app-info objects from three sources, an APK file on disk, an installed PackageInfo and a
 * database Cursor row, and converts an InstalledAppInfo into ContentValues for storage. Column and
 * key names come from StringDecoder. Each method returns null for null inputs instead of throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import java.io.File;

public class PackageInfoUtils {
    public static AppInfo getApkInfo(Context context, String filePath) {
        return context == null ? null : getApkInfoFromPath(context.getPackageManager(), filePath);
    }

    public static AppInfo getApkInfoFromPath(PackageManager packageManager, String filePath) {
        if ( TextUtils.isEmpty(filePath) || packageManager == null) {
            return null;
        }
        // Paths without the decoded suffix are rejected before the file system is touched.
        if (!filePath.endsWith(StringDecoder.decode(""))) {
            return null;
        }
        File apkFile = new File(filePath);
        if (!apkFile.exists()) {
            return null;
        }
        AppInfo apkInfo = new AppInfo();
        // The path serves as the label, and size and modification time come from the file, so even
        // an archive the package manager cannot parse returns these fields.
        apkInfo.setLabel(filePath);
        apkInfo.updateSize(apkFile.length());
        apkInfo.setTime(apkFile.lastModified());
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath, 0);
        if (packageInfo == null) {
            return apkInfo;
        }
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo != null) {
            // Pointing both source dirs at the archive lets getApplicationLabel load the label
            // from the file's own resources, since the package is not installed.
            applicationInfo.sourceDir = filePath;
            applicationInfo.publicSourceDir = filePath;
            String appName = packageManager.getApplicationLabel(applicationInfo).toString();
            apkInfo.setName(appName == null ? null : appName.toString());
        }
        // The parsed PackageInfo is attached whether or not it carried an ApplicationInfo.
        apkInfo.setPackageInfo(packageInfo);
        return apkInfo;
    }

    public static InstalledAppInfo getInstalledAppInfo(PackageManager packageManager, PackageInfo pkgInfo) {
        if ( pkgInfo == null || packageManager == null) {
            return null;
        }
        InstalledAppInfo appInfo = new InstalledAppInfo();
        ApplicationInfo applicationInfo = pkgInfo.applicationInfo;
        if (applicationInfo != null) {
            String appName = packageManager.getApplicationLabel(applicationInfo).toString();
            appInfo.setName(appName == null ? null : appName.toString());
            // The app counts as system when either flag bit 1 or bit 128 is set.
            appInfo.setSystemApp((applicationInfo.flags & 1) != 0 || (applicationInfo.flags & 128) != 0);
        }
        appInfo.setPackageInfo(pkgInfo);
        return appInfo;
    }

    public static InstalledAppInfo fromCursor(Cursor cursor) {
        if ( cursor == null) {
            return null;
        }
        InstalledAppInfo appInfo = new InstalledAppInfo();
        // Each column is looked up by decoded name; the stored flags come back as booleans where 1
        // means true and any other value false.
        appInfo.setSize(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        appInfo.setName(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
        appInfo.setSelected(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        appInfo.setTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(""))));
        appInfo.setSystemApp(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);
        appInfo.setValid(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(""))) == 1);

        // A new PackageInfo is filled from five stored columns instead of asking the package
        // manager, so the result reflects the row even if the app has since changed.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.versionCode = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.versionName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.firstInstallTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
        packageInfo.lastUpdateTime = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));

        appInfo.setPackageInfo(packageInfo);
        return appInfo;
    }

    public static ContentValues toContentValues(InstalledAppInfo appInfo) {
        if ( appInfo == null) {
            return null;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(""), appInfo.getName());
        contentValues.put(StringDecoder.decode(""), appInfo.getLabel());
        contentValues.put(StringDecoder.decode(""), appInfo.getCount());
        contentValues.put(StringDecoder.decode(""), appInfo.getPackageName());
        // System and valid flags are stored as 1 or 0, the form fromCursor tests with == 1, while
        // the selected flag goes in as a Boolean.
        contentValues.put(StringDecoder.decode(""), appInfo.isSystemApp() ? 1 : 0);
        contentValues.put(StringDecoder.decode(""), appInfo.isValid() ? 1 : 0);
        contentValues.put(StringDecoder.decode(""), appInfo.getTime());
        contentValues.put(StringDecoder.decode(""), appInfo.getSize());
        contentValues.put(StringDecoder.decode(""), appInfo.isSelected());
        return contentValues;
    }
}
