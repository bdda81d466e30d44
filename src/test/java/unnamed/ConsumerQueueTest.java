package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class ConsumerQueueTest {

    // items reach the consumer in order; the idle thread ends after the timeout and a new offer starts another
    @Test
    public void consumesInOrderAndRestartsAfterIdle() throws Exception {
        final List<String> got = new CopyOnWriteArrayList<>();
        final CountDownLatch three = new CountDownLatch(3);
        final CountDownLatch four = new CountDownLatch(4);
        ConsumerQueue.Builder<String> builder = new ConsumerQueue.Builder<>();
        builder.consumer = s -> {
            got.add(s);
            three.countDown();
            four.countDown();
        };
        ConsumerQueue<String> queue = new ConsumerQueue<>(builder, (byte) 0);
        queue.firstRun = false;
        queue.timeoutMillis = 100;
        queue.offer("a");
        queue.offer(null);
        queue.offer("b");
        queue.offer("c");
        assertTrue(three.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("a", "b", "c"), got);
        long end = System.currentTimeMillis() + 5000;
        while (queue.consumerThread != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(null, queue.consumerThread);
        queue.offer("d");
        assertTrue(four.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("a", "b", "c", "d"), got);
    }
}
