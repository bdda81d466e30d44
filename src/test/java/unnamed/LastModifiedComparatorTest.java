package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LastModifiedComparatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // oldest first
    @Test
    public void sortsOldestFirst() throws Exception {
        File a = tmp.newFile("a"), b = tmp.newFile("b"), c = tmp.newFile("c");
        a.setLastModified(3_000_000L);
        b.setLastModified(1_000_000L);
        c.setLastModified(2_000_000L);
        List<File> files = Arrays.asList(a, b, c);
        files.sort(new LastModifiedComparator());
        assertEquals(Arrays.asList(b, c, a), files);
        assertEquals(0, new LastModifiedComparator().compare(a, a));
    }
}
