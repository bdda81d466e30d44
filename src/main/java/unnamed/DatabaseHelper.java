/*
 * SQLiteOpenHelper that creates the schema with two statements and migrates it one version at a
 * time, up to version 2.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用数据库的SQLiteOpenHelper.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes existing databases run onUpgrade, so add a matching case there for the
     * new version.
     */
    private static final int DATABASE_VERSION = 2;
    private Context appContext;

    private static final String DATABASE_NAME = StringDecoder.decode("");

    public DatabaseHelper(Context context) {
        super(context, StringDecoder.decode(""), null, DATABASE_VERSION);
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // retained.
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringDecoder.decode(""));
        db.execSQL(StringDecoder.decode(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions are applied in order, and versions without a case are skipped. For example,
        // upgrading from 1 to 2 runs only case 2.
        for (int toVersion = oldVersion + 1; toVersion <= newVersion; toVersion++) {
            switch (toVersion) {
                case 2:
                    upgradeToVersion2(db);
                    break;
                default:
                    break;
            }
        }
    }

    private void upgradeToVersion2(SQLiteDatabase db) {
        String sql = StringDecoder.decode("");
        db.execSQL(sql);
    }
}
