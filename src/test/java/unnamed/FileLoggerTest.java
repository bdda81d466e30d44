package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileLoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    // "tag, entry" lines appended to the configured file; past 50 KB the file starts over
    @Test
    public void appendsTaggedLinesAndStartsOverPastLimit() throws Exception {
        File dir = new File(tmp.getRoot(), "logs");
        File file = new File(dir, "app.log");
        FileLogger.configure(dir.getPath(), "", "T");
        FileLogger.log("lost");
        assertFalse(file.exists());
        FileLogger.configure(dir.getPath(), "app.log", "T");
        FileLogger.log("one");
        FileLogger.log("two");
        assertEquals("T, one\nT, two\n", read(file));
        FileLogger.logThrowable(new IllegalStateException("bad"));
        assertTrue(read(file).contains("T, java.lang.IllegalStateException: bad"));
        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 51200; i++) {
            big.append('x');
        }
        FileLogger.log(big.toString());
        FileLogger.log("after");
        assertEquals("T, after\n", read(file));
    }
}
