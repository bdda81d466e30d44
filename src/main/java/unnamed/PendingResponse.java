package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * {@link PacketWriter} 所发数据包的应答：等待直到应答到达或会话失败。
 */
public class PendingResponse {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String body;
    private volatile Throwable error;

    /** 应答已到达，带有此内容。 */
    public void complete(String body) {
        this.body = body;
        done.countDown();
    }

    /** 不会再有应答。 */
    public void fail(Throwable error) {
        this.error = error;
        done.countDown();
    }

    /**
     * 最多等待 {@code timeoutMillis} 以获取应答并返回其内容；超时未到达时返回 null。
     *
     * @throws Exception 会话失败时的错误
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
