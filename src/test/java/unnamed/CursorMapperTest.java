package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorMapperTest {

    // each column by its type, null columns left out, later rows overwrite; the cursor is closed
    @Test
    public void mapsColumnsByType() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "score", "name", "data", "none"});
        cursor.addRow(new Object[] {1L, 1.5, "first", new byte[] {9}, null});
        cursor.addRow(new Object[] {2L, 2.5, "second", new byte[] {7}, null});
        Map<String, Object> map = CursorMapper.cursorToMap(cursor);
        assertEquals(2L, map.get("id"));
        assertEquals(2.5, (Double) map.get("score"), 0);
        assertEquals("second", map.get("name"));
        assertArrayEquals(new byte[] {7}, (byte[]) map.get("data"));
        assertFalse(map.containsKey("none"));
        assertTrue(cursor.isClosed());
    }

    @Test
    public void emptyClosedAndNullCursors() {
        MatrixCursor empty = new MatrixCursor(new String[] {"id"});
        assertTrue(CursorMapper.cursorToMap(empty).isEmpty());
        assertTrue(empty.isClosed());
        assertNull(CursorMapper.cursorToMap(empty));
        assertNull(CursorMapper.cursorToMap(null));
    }
}
