package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JunkFileScannerTest {

    static long[] sizes = {};

    public static class VideoProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE});
            for (int i = 0; i < sizes.length; i++) {
                cursor.addRow(new Object[]{i + 1, "/sdcard/v" + i + ".mp4", sizes[i]});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    // the home list's video size adds up the media store's videos; none gives zero
    @Test
    public void videoSizeTextAddsUpStoredVideos() {
        Robolectric.setupContentProvider(VideoProvider.class, MediaStore.AUTHORITY);
        sizes = new long[]{1024 * 1024, 512 * 1024};
        assertEquals("1.5 MB", JunkFileScanner.INSTANCE.getVideoSizeText());
        sizes = new long[]{};
        assertEquals("0 B", JunkFileScanner.INSTANCE.getVideoSizeText());
    }
}
