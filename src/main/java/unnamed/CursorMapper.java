/*
 * Flattens an Android Cursor into one map from column name to a typed value, then closes the
 * cursor. cursorToMap walks every row and merges each row's map from rowToMap into a single
 * result. A column therefore keeps the value from the last row in which it was non-null.
 */
package unnamed;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public final class CursorMapper {

    /**
     * 将Cursor转化为Map<String, Object>
     */
    public static Map<String, Object> cursorToMap(Cursor cursor) {
        // A null or already closed cursor gives null rather than an empty map.
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        try {
            Map<String, Object> map = new HashMap<>();
            // With zero rows the loop is skipped, and an empty map is returned after closing.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    // putAll overwrites earlier keys: rows (a=1) then (a=2) leave a=2 in the
                    // result.
                    map.putAll(rowToMap(cursor));
                } while (cursor.moveToNext());
            }
            // The cursor is closed on success too, so callers cannot read it afterwards.
            try {
                cursor.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            return map;
        } catch (Throwable th) {
            th.printStackTrace();
            try {
                cursor.close();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    private static Map<String, Object> rowToMap(Cursor cursor) {
        Map<String, Object> map = new HashMap<>();
        for (String str : cursor.getColumnNames()) {
            int columnIndex = cursor.getColumnIndex(str);
            // The codes match Cursor.FIELD_TYPE_INTEGER (1), FLOAT (2), STRING (3) and BLOB (4);
            // FIELD_TYPE_NULL (0) falls to default, so that column is left out.
            switch (cursor.getType(columnIndex)) {
                case 1:
                    map.put(str, cursor.getLong(columnIndex));
                    break;
                case 2:
                    map.put(str, cursor.getDouble(columnIndex));
                    break;
                case 3:
                    map.put(str, cursor.getString(columnIndex));
                    break;
                case 4:
                    map.put(str, cursor.getBlob(columnIndex));
                    break;
                default:
                    break;
            }
        }
        return map;
    }

}
