/*
 * Keeps a SQLite table of installed packages in step with what the PackageManager reports.
 * getInstalledApps and getAppInfo read live package data through PackageInfoUtils. The insert,
 * save, delete and update methods write rows, and queryAllApps and queryAppInfo read them back
 * through PackageInfoUtils.fromCursor. mergeApps ties the two sides together: it copies each
 * stored row's id, status and enabled flag onto fresh objects and deletes the rows whose package
 * no longer appears. Once release() clears bus or dbHelper, the methods that check them return
 * early, with null or without writing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.lorvaria.cleaner.module.home.appmanager.consts.INotificationManageConsts;

import java.util.ArrayList;
import java.util.List;

public class AppInfoStore {

    /**
     * Application context taken from the caller's context, so an Activity passed to the
     * constructor is not retained; release() nulls it.
     */
    private Context bus;
    private DatabaseHelper dbHelper = null;

    public AppInfoStore(Context context) {
        bus = context.getApplicationContext();
        dbHelper = new DatabaseHelper(bus);
    }

    /**
     * Wraps one app in a list so the batch path does the work; a null app writes nothing.
     */
    public void insertApp(InstalledAppInfo app) {
        if (app == null) {
            return;
        }
        ArrayList<InstalledAppInfo> apps = new ArrayList<InstalledAppInfo>();
        apps.add(app);
        insertApps(apps);
    }

    /**
     * 批量插入app信息到数据库中
     */
    public void insertApps(ArrayList<InstalledAppInfo> apps) {
        // Returns without writing when the list is null or empty or after release().
        if (apps == null || apps.isEmpty() || dbHelper == null || bus == null) {
            return;
        }
        // Iterates over a copy of the caller's list rather than the list itself.
        List<InstalledAppInfo> list = new ArrayList<InstalledAppInfo>();
        list.addAll(apps);

        // All rows go through one compiled statement inside one transaction; clearBindings resets
        // the seven positional values before each row, and the system flag is stored as 1 or 0.
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        String sql = StringDecoder.a("");
        SQLiteStatement statement = database.compileStatement(sql);

        for (InstalledAppInfo appItem : list) {
            statement.clearBindings();
            statement.bindString(1, appItem.getNameOrEmpty());
            statement.bindString(2, appItem.getPackageName());

            statement.bindLong(3, appItem.getVersionCode());
            statement.bindString(4, appItem.getVersionNameOrEmpty());
            statement.bindLong(5, appItem.isSystemApp() == true ? 1 : 0);
            statement.bindLong(6, appItem.getFirstInstallTime());
            statement.bindLong(7, appItem.getLastUpdateTime());
            statement.executeInsert();
        }

        // Marking the transaction successful before endTransaction is what commits the inserts;
        // ending it without that call rolls them back.
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }

    /**
     * Same single-item wrapper as insertApp, routed to saveApps.
     */
    public void saveApp(InstalledAppInfo app) {
        if (app == null) {
            return;
        }
        ArrayList<InstalledAppInfo> apps = new ArrayList<InstalledAppInfo>();
        apps.add(app);
        saveApps(apps);
    }

    /**
     * 批量插入app信息到数据库中
     */
    public void saveApps(ArrayList<InstalledAppInfo> apps) {
        // Same binding order and transaction handling as insertApps, but it iterates the caller's
        // list directly instead of a copy.
        if (apps != null && !apps.isEmpty() && dbHelper != null && bus != null) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            String sql = StringDecoder.a("");
            SQLiteStatement statement = database.compileStatement(sql);

            for (InstalledAppInfo appItem : apps) {
                statement.clearBindings();
                statement.bindString(1, appItem.getNameOrEmpty());
                statement.bindString(2, appItem.getPackageName());

                statement.bindLong(3, appItem.getVersionCode());
                statement.bindString(4, appItem.getVersionNameOrEmpty());
                statement.bindLong(5, appItem.isSystemApp() ? 1 : 0);
                statement.bindLong(6, appItem.getFirstInstallTime());
                statement.bindLong(7, appItem.getLastUpdateTime());
                statement.executeInsert();
            }

            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
        }
    }


    /**
     * 从数据库删除指定app
     */
    public void deleteApp(InstalledAppInfo app) {
        if (app == null || dbHelper == null || bus == null) {
            return;
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // The app's id is appended straight into the where clause, so no selection arguments are
        // passed.
        String whereClause = StringDecoder.a("") + app.getId();
        database.delete(StringDecoder.a(""), whereClause, null);
        database.close();
    }

    /**
     * 从数据库删除指定app列表
     */
    public void deleteApps(ArrayList<InstalledAppInfo> apps) {
        if (apps == null || apps.isEmpty() || dbHelper == null || bus == null) {
            return;
        }

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        // One where clause is shared by every delete, and each app's id is bound as the only
        // selection argument, as text; all deletes commit together.
        String whereClause = StringDecoder.a("");
        for (InstalledAppInfo appItem : apps) {
            database.delete(StringDecoder.a(""), whereClause, new String[]{
                    String.valueOf(appItem.getId())
            });
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }

    /**
     * Only drops references; dbHelper is not closed here, and afterwards the methods that check
     * bus or dbHelper do nothing.
     */
    public void release() {
        dbHelper = null;
        bus = null;
    }

    /**
     * Example: the stored rows are A, B and C, and apps holds A and D. A takes its stored id,
     * status, time and enabled flag, and its row leaves cloneApps. D stays unchanged. B and C
     * remain and are deleted. New apps are never inserted here. If apps is null or empty, every
     * stored row is deleted.
     */
    public void mergeApps(ArrayList<InstalledAppInfo> apps) {
        if (dbHelper == null || bus == null) {
            return;
        }
        ArrayList<InstalledAppInfo> cloneApps = queryAllApps();
        if (apps != null && !apps.isEmpty() && cloneApps != null && !cloneApps.isEmpty()) {
            List<InstalledAppInfo> list = new ArrayList<InstalledAppInfo>();
            list.addAll(apps);

            for (InstalledAppInfo app : list) {
                // After a match the row is removed and the loop breaks at once, so the index is
                // never used after the removal. If a package is stored twice, only one of its rows
                // is matched; the other is deleted.
                for (int i = cloneApps.size() - 1; i >= 0; i--) {
                    InstalledAppInfo mergeApp = cloneApps.get(i);
                    if (app.getPackageName().equals(mergeApp.getPackageName())) {
                        app.setId(mergeApp.getId());
                        app.setStatus(mergeApp.getStatus());
                        app.setStatusTime(mergeApp.getStatusTime());
                        app.setEnabled(mergeApp.isEnabled());
                        cloneApps.remove(mergeApp);
                        break;
                    }
                }
            }
        }
        if (cloneApps != null && !cloneApps.isEmpty()) {
            deleteApps(cloneApps);
        }
    }


    /**
     * 获取单个app信息
     */
    public InstalledAppInfo getAppInfo(String packageName) {
        // Reads the live package, not the database; any exception, such as a package that is not
        // installed, is printed and null is returned.
        if (bus == null) {
            return null;
        }
        InstalledAppInfo info = null;

        try {
            PackageManager packageManager = bus.getPackageManager();
            PackageInfo pkgInfo = packageManager.getPackageInfo(packageName, 0);
            info = PackageInfoUtils.getInstalledAppInfo(packageManager, pkgInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


    /**
     * 查询单个app信息
     */
    public InstalledAppInfo queryAppInfo(String packageName) {
        InstalledAppInfo info = null;
        if (dbHelper == null) {
            return info;
        }
        // Returns null for a null or empty name; when several rows match, only the first one is
        // converted.
        if (packageName != null && !TextUtils.isEmpty(packageName)) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] args = {packageName};
            Cursor cursor = db.query(StringDecoder.a(""), null, StringDecoder.a(""), args, null, null, null);
            if (cursor.moveToFirst()) {
                info = PackageInfoUtils.fromCursor(cursor);
            }
            cursor.close();
        }
        return info;
    }

    /**
     * 查询数据库列表中所有数据
     */
    public ArrayList<InstalledAppInfo> queryAllApps() {
        // Returns null only after release(); no rows gives an empty list, and any exception is
        // swallowed, so a list built partway is returned.
        if (dbHelper == null || bus == null) {
            return null;
        }
        ArrayList<InstalledAppInfo> allApps = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.query(StringDecoder.a(""), null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    final InstalledAppInfo info = PackageInfoUtils.fromCursor(cursor);
                    if (info != null) {
                        allApps.add(info);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
        }
        return allApps;
    }

    /**
     * 获取已安装的app列表
     */
    public ArrayList<InstalledAppInfo> getInstalledApps() {
        // Asks the PackageManager for all packages with flags 0, and skips null entries and those
        // that PackageInfoUtils maps to null.
        if (bus == null) {
            return null;
        }
        ArrayList<InstalledAppInfo> apps = new ArrayList<InstalledAppInfo>();

        PackageManager packageManager = bus.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo pkgInfo : packages) {
                if (pkgInfo == null) {
                    continue;
                }
                InstalledAppInfo appInfo = PackageInfoUtils.getInstalledAppInfo(packageManager, pkgInfo);
                if (appInfo == null) {
                    continue;
                }

                apps.add(appInfo);
            }
        }
        return apps;
    }

    /**
     * An app is marked disabled when its package is in knownPackageNames and enabled otherwise. A
     * null package keeps true in the row but leaves the object's flag untouched. Each row is
     * matched by its id appended to the clause, and any exception is swallowed.
     */
    public void updateEnabledStates(ArrayList<InstalledAppInfo> apps) {
        if (apps == null || apps.isEmpty() || dbHelper == null || bus == null) {
            return;
        }

        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            for (InstalledAppInfo app : apps) {
                boolean enabled = true;

                if (app.getPackageName() != null) {
                    enabled = !INotificationManageConsts.PACKAGENAME.knownPackageNames.contains(app.getPackageName());
                    app.setEnabled(enabled);
                }

                ContentValues values = new ContentValues();
                values.put(StringDecoder.a(""), enabled);

                database.update(StringDecoder.a(""), values, StringDecoder.a("") + app.getId(), null);
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            database.close();
        } catch (Exception e) {
        }
    }

    public void setStatusAndTime(ArrayList<InstalledAppInfo> apps, boolean enabled) {
        if (apps == null || apps.isEmpty() || dbHelper == null || bus == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        // One ContentValues holding the same status and timestamp is reused for every row, so all
        // rows in the batch get an identical time.
        ContentValues values = new ContentValues();
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        values.put(StringDecoder.a(""), enabled ? 1 : 0);
        values.put(StringDecoder.a(""), time);
        database.beginTransaction();
        for (InstalledAppInfo app : apps) {
            database.update(StringDecoder.a(""), values, StringDecoder.a("") + app.getId(), null);
            // The objects are updated to match the written row, so callers holding them need not
            // re-query.
            app.setStatus(enabled);
            app.setStatusTime(time);

        }
        database.setTransactionSuccessful();
        database.endTransaction();

        database.close();
    }

    public void setStatusByPackage(String packagename, boolean enabled) {
        // Matches by package name bound as an argument instead of by id; bus is not checked, no
        // transaction is used, and failures are swallowed.
        if (dbHelper == null || packagename == null || TextUtils.isEmpty(packagename)) {
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(StringDecoder.a(""), enabled ? 1 : 0);
            db.update(StringDecoder.a(""), values, StringDecoder.a(""), new String[]{packagename});
        } catch (Exception e) {
        }
    }
}
