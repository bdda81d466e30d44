package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File write(File dir, String name, int bytes) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void deleteDirectoryRemovesNestedTree() throws Exception {
        File root = tmp.newFolder("root");
        write(root, "a.txt", 3);
        write(root, "sub/deeper/b.txt", 4);
        assertTrue(FileUtils.deleteDirectory(root.getAbsolutePath()));
        assertFalse(root.exists());
        assertFalse(FileUtils.deleteDirectory(root.getAbsolutePath()));
        File plain = write(tmp.getRoot(), "plain.txt", 1);
        assertFalse(FileUtils.deleteDirectory(plain.getAbsolutePath()));
        assertFalse(FileUtils.deleteFile("  "));
        assertTrue(FileUtils.deleteFile(plain.getAbsolutePath()));
        assertFalse(plain.exists());
    }

    // sizes add up through sub folders; the filter picks the top-level entries only
    @Test
    public void folderSizes() throws Exception {
        File root = tmp.newFolder("sizes");
        write(root, "a.txt", 3);
        write(root, "b.log", 5);
        write(root, "sub/c.log", 7);
        assertEquals(15, FileUtils.getFolderSize(root));
        assertEquals(5, FileUtils.getFilteredSize(root, (dir, name) -> name.endsWith(".log")));
        assertEquals(7, FileUtils.getFilteredSize(root, (dir, name) -> name.equals("sub")));
        assertEquals(3, FileUtils.getFolderSize(new File(root, "a.txt")));
        assertEquals(0, FileUtils.getFolderSize(new File(root, "missing")));
    }

    @Test
    public void appendLineThenReadTextFile() throws Exception {
        String path = new File(tmp.getRoot(), "log.txt").getAbsolutePath();
        FileUtils.appendLine(path, "one");
        FileUtils.appendLine(path, "two");
        assertEquals("one\ntwo\n", FileUtils.readTextFile(path));
        assertEquals("", FileUtils.readTextFile(new File(tmp.getRoot(), "none.txt").getAbsolutePath()));
        assertEquals("", FileUtils.readTextFile(tmp.getRoot().getAbsolutePath()));
    }
}
