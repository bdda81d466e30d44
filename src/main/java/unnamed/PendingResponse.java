package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The answer to a packet sent by {@link PacketWriter}: it waits until the answer comes or the session fails.
 */
public class PendingResponse {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String body;
    private volatile Throwable error;

    /** The answer came, with this body. */
    public void complete(String body) {
        this.body = body;
        done.countDown();
    }

    /** No answer will come. */
    public void fail(Throwable error) {
        this.error = error;
        done.countDown();
    }

    /**
     * Waits at most {@code timeoutMillis} for the answer and returns its body; null when none came in time.
     *
     * @throws Exception the error the session failed with
     */
    public String await(long timeoutMillis) throws Exception {
        if (!done.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
            return null;
        }
        Throwable failure = error;
        if (failure instanceof Exception) {
            throw (Exception) failure;
        }
        if (failure != null) {
            throw new Exception(failure);
        }
        return body;
    }
}
