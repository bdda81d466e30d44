package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class ThreadBoundHolderTest {

    // the value is handed out only on the thread that made the holder
    @Test
    public void valueOnlyOnOwnerThread() throws Exception {
        ThreadBoundHolder<String> holder = new ThreadBoundHolder<>("v");
        assertTrue(holder.isOwnerThread());
        assertEquals("v", holder.getValue());
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Boolean> owner = new AtomicReference<>();
        Thread other = new Thread(() -> {
            owner.set(holder.isOwnerThread());
            try {
                holder.getValue();
            } catch (Throwable t) {
                error.set(t);
            }
        });
        other.start();
        other.join();
        assertFalse(owner.get());
        assertTrue(error.get() instanceof IllegalStateException);
    }
}
