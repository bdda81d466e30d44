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

    private Context bus;
    private DatabaseHelper dbHelper = null;

    public AppInfoStore(Context context) {
        bus = context.getApplicationContext();
        dbHelper = new DatabaseHelper(bus);
    }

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
        if (apps == null || apps.isEmpty() || dbHelper == null || bus == null) {
            return;
        }
        List<InstalledAppInfo> list = new ArrayList<InstalledAppInfo>();
        list.addAll(apps);

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        database.beginTransaction();
        String sql = StringDecoder.a("");
        SQLiteStatement statement = database.compileStatement(sql);

        for (InstalledAppInfo appItem : list) {
            statement.clearBindings();
            statement.bindString(1, appItem.b());
            statement.bindString(2, appItem.m());

            statement.bindLong(3, appItem.o());
            statement.bindString(4, appItem.p());
            statement.bindLong(5, appItem.u() == true ? 1 : 0);
            statement.bindLong(6, appItem.f());
            statement.bindLong(7, appItem.k());
            statement.executeInsert();
        }

        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }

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
        if (apps != null && !apps.isEmpty() && dbHelper != null && bus != null) {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            String sql = StringDecoder.a("");
            SQLiteStatement statement = database.compileStatement(sql);

            for (InstalledAppInfo appItem : apps) {
                statement.clearBindings();
                statement.bindString(1, appItem.b());
                statement.bindString(2, appItem.m());

                statement.bindLong(3, appItem.o());
                statement.bindString(4, appItem.p());
                statement.bindLong(5, appItem.u() ? 1 : 0);
                statement.bindLong(6, appItem.f());
                statement.bindLong(7, appItem.k());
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
        String whereClause = StringDecoder.a("") + app.g();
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
        String whereClause = StringDecoder.a("");
        for (InstalledAppInfo appItem : apps) {
            database.delete(StringDecoder.a(""), whereClause, new String[]{
                    String.valueOf(appItem.g())
            });
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        database.close();
    }

    public void release() {
        dbHelper = null;
        bus = null;
    }

    public void mergeApps(ArrayList<InstalledAppInfo> apps) {
        if (dbHelper == null || bus == null) {
            return;
        }
        ArrayList<InstalledAppInfo> cloneApps = queryAllApps();
        if (apps != null && !apps.isEmpty() && cloneApps != null && !cloneApps.isEmpty()) {
            List<InstalledAppInfo> list = new ArrayList<InstalledAppInfo>();
            list.addAll(apps);

            for (InstalledAppInfo app : list) {
                for (int i = cloneApps.size() - 1; i >= 0; i--) {
                    InstalledAppInfo mergeApp = cloneApps.get(i);
                    if (app.m().equals(mergeApp.m())) {
                        app.x(mergeApp.g());
                        app.y(mergeApp.q());
                        app.z(mergeApp.h());
                        app.C(mergeApp.r());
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

    public void updateEnabledStates(ArrayList<InstalledAppInfo> apps) {
        if (apps == null || apps.isEmpty() || dbHelper == null || bus == null) {
            return;
        }

        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            database.beginTransaction();
            for (InstalledAppInfo app : apps) {
                boolean enabled = true;

                if (app.m() != null) {
                    enabled = !INotificationManageConsts.PACKAGENAME.knownPackageNames.contains(app.m());
                    app.C(enabled);
                }

                ContentValues values = new ContentValues();
                values.put(StringDecoder.a(""), enabled);

                database.update(StringDecoder.a(""), values, StringDecoder.a("") + app.g(), null);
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
        ContentValues values = new ContentValues();
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        values.put(StringDecoder.a(""), enabled ? 1 : 0);
        values.put(StringDecoder.a(""), time);
        database.beginTransaction();
        for (InstalledAppInfo app : apps) {
            database.update(StringDecoder.a(""), values, StringDecoder.a("") + app.g(), null);
            app.y(enabled);
            app.z(time);

        }
        database.setTransactionSuccessful();
        database.endTransaction();

        database.close();
    }

    public void setStatusByPackage(String packagename, boolean enabled) {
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
