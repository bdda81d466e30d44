package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UmengInitTaskTest {

    // The check stops at its first class look-up (a hidden class name): it records one "SDK missing" entry, in the root buffer.
    @Test
    public void missingSdkIsRecordedOnceInTheRootBuffer() {
        UmengInitTask root = new UmengInitTask(null);
        UmengInitTask task = new UmengInitTask(root);
        task.init(RuntimeEnvironment.getApplication());
        assertNull(task.dataEntries);
        assertEquals(1, root.dataEntries.size());
        assertEquals(task.getSectionName(), root.dataEntries.get(0).title);
        assertTrue(root.eventEntries.isEmpty());
        assertTrue(root.errorEntries.isEmpty());
    }
}
