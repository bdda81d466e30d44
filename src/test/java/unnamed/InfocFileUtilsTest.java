package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfocFileUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // saved as <tag>_<uuid>_<time>_0.ich in files/infoc_sdk/<folder>, and read back
    @Test
    public void saveBytesToFileThenReadBack() throws Exception {
        byte[] data = {1, 2, 3};
        assertTrue(InfocFileUtils.saveBytesToFile(context, "ev", "tag", data));
        File[] files = InfocFileUtils.getSubDir(context, "ev").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("tag_[0-9a-f-]{36}_\\d+_0\\.ich"));
        assertArrayEquals(data, InfocFileUtils.readFileBytes(files[0]));
        assertFalse(InfocFileUtils.shouldDiscard(files[0], 7, 3));
        assertFalse(InfocFileUtils.saveBytesToFile(context, "ev", "tag", null));
    }

    // too old, too many retries or an unknown name: discard
    @Test
    public void shouldDiscardRules() {
        long now = System.currentTimeMillis();
        long day = 24L * 60 * 60 * 1000;
        assertFalse(InfocFileUtils.shouldDiscard(new File("t_id_" + (now - 5 * day) + "_2.ich"), 7, 3));
        assertTrue(InfocFileUtils.shouldDiscard(new File("t_id_" + (now - 8 * day) + "_0.ich"), 7, 3));
        assertTrue(InfocFileUtils.shouldDiscard(new File("t_id_" + now + "_3.ich"), 7, 3));
        assertTrue(InfocFileUtils.shouldDiscard(new File("t_id_0_0.ich"), 7, 3));
        assertTrue(InfocFileUtils.shouldDiscard(new File("other.txt"), 7, 3));
    }

    @Test
    public void renameWithIndexCountsUp() throws Exception {
        File dir = context.getFilesDir();
        File f = new File(dir, "t_id_123_4.ich");
        assertTrue(f.createNewFile());
        InfocFileUtils.renameWithIndex(f);
        assertFalse(f.exists());
        assertTrue(new File(dir, "t_id_123_5.ich").exists());
    }

    // reads past its 1 KB buffer; an empty file gives null
    @Test
    public void readFileBytesLargeAndEmpty() throws Exception {
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        File big = new File(context.getFilesDir(), "big.bin");
        try (FileOutputStream out = new FileOutputStream(big)) {
            out.write(data);
        }
        assertArrayEquals(data, InfocFileUtils.readFileBytes(big));
        File empty = new File(context.getFilesDir(), "empty.bin");
        assertTrue(empty.createNewFile());
        assertNull(InfocFileUtils.readFileBytes(empty));
    }
}
