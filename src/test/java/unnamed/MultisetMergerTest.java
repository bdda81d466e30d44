package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class MultisetMergerTest {

    // the second multiset's counts are added into the first, which is returned
    @Test
    public void mergeAddsCounts() {
        MultisetAccumulator<String> a = new MultisetAccumulator<>();
        a.add("x", 2);
        a.add("y");
        MultisetAccumulator<String> b = new MultisetAccumulator<>();
        b.add("y", 3);
        b.add("z");
        assertSame(a, MultisetMerger.INSTANCE.apply(a, b));
        assertEquals(2, a.count("x"));
        assertEquals(4, a.count("y"));
        assertEquals(1, a.count("z"));
        assertEquals(7, a.size());
        assertEquals(4, b.size());
        assertEquals(Arrays.asList("x", "y", "z"), new ArrayList<>(MultisetUtil.elementSet(a)));
    }

    // a table collector meeting two values for one cell fails with both named
    @Test
    public void tableMergerRejectsConflicts() {
        try {
            TableMerger.INSTANCE.apply("a", "b");
        } catch (IllegalStateException e) {
            assertEquals("Conflicting values a and b", e.getMessage());
            return;
        }
        throw new AssertionError("no conflict reported");
    }
}
