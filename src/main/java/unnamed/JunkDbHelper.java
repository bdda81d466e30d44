package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The database of junk rules (which folders hold which app's cache, ads or leftovers) that the
 * server sends. A query on a table that is not there gives an empty cursor.
 */
public class JunkDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "junk_rules.db";
    private static final int DATABASE_VERSION = 1;

    public JunkDbHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String selection, String[] selectionArgs) {
        try {
            return getReadableDatabase().query(table, null, selection, selectionArgs, null, null, null);
        } catch (SQLiteException e) {
            return new MatrixCursor(new String[0]);
        }
    }

    public void insertAll(String table, List<ContentValues> valuesList) {
        SQLiteDatabase db;
        try {
            db = getWritableDatabase();
        } catch (SQLiteException e) {
            return;
        }
        db.beginTransaction();
        try {
            for (ContentValues values : valuesList) {
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
