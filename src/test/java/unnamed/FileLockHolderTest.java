package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileLockHolderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // runs the task under the lock; with nothing open it runs nothing
    @Test
    public void runsOnlyWhenLocked() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        FileLockHolder holder = new FileLockHolder();
        holder.runWhenLocked(() -> ran.set(true), false);
        assertFalse(ran.get());
        holder.open(new File(tmp.getRoot(), "lock").getPath());
        holder.runWhenLocked(() -> ran.set(true), false);
        assertTrue(ran.get());
        holder.close();
    }

    // a lock held elsewhere in the process is retried until it is let go
    @Test(timeout = 20000)
    public void retriesUntilOtherHolderUnlocks() throws Exception {
        String path = new File(tmp.getRoot(), "lock").getPath();
        FileLockHolder first = new FileLockHolder();
        first.open(path);
        assertTrue(first.tryLock2(false));
        Thread releaser = new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            first.unlock();
        });
        releaser.start();
        FileLockHolder second = new FileLockHolder();
        second.open(path);
        AtomicBoolean ran = new AtomicBoolean();
        second.runWhenLocked(() -> ran.set(true), false);
        assertTrue(ran.get());
        second.close();
        first.close();
    }
}
