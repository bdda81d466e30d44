package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ThreadPoolExecutor;
import org.junit.Test;

public class ThreadPoolsTest {

    // fixed pools name their threads prefix + number and let idle core threads end
    @Test
    public void namedThreadsAndCoreTimeout() throws Exception {
        ThreadPoolExecutor pool = ThreadPools.createThreadPool(2, "work-");
        assertEquals(2, pool.getCorePoolSize());
        assertTrue(pool.allowsCoreThreadTimeOut());
        assertEquals("work-1", pool.submit(() -> Thread.currentThread().getName()).get());
        pool.shutdown();
        ThreadPoolExecutor cached = ThreadPools.createCachedThreadPool(null);
        assertEquals(0, cached.getCorePoolSize());
        assertEquals("1", cached.submit(() -> Thread.currentThread().getName()).get());
        cached.shutdown();
    }
}
