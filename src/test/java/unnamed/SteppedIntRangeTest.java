package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class SteppedIntRangeTest {

    private static List<Integer> list(SteppedIntRange r) {
        List<Integer> out = new ArrayList<>();
        for (Integer i : r) {
            out.add(i);
        }
        return out;
    }

    // counts down from first to 0
    @Test
    public void countsDownToZero() {
        SteppedIntRange r = new SteppedIntRange(3);
        assertEquals(Arrays.asList(3, 2, 1, 0), list(r));
        assertEquals("3 downTo 0 step 1", r.toString());
        assertEquals(Arrays.asList(0), list(new SteppedIntRange(0)));
        assertEquals(new SteppedIntRange(3), new SteppedIntRange(3));
        assertNotEquals(new SteppedIntRange(3), new SteppedIntRange(2));
    }

    // a negative start is an empty range; all empty ranges are equal
    @Test
    public void negativeStartIsEmpty() {
        SteppedIntRange r = new SteppedIntRange(-2);
        Iterator<Integer> it = r.iterator();
        assertFalse(it.hasNext());
        assertEquals(new SteppedIntRange(-5), r);
        assertNotEquals(new SteppedIntRange(0), r);
        assertEquals(-1, r.hashCode());
    }
}
