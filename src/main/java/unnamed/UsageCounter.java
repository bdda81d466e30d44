/*
 * A process-wide counter backed by KeyValueStore: the constructor loads the stored value once, and
 * each increment raises the in-memory AtomicLong and writes the new value back.
 */
package unnamed;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

public final class UsageCounter {

    private final AtomicLong counter = new AtomicLong(0);

    private static final String COUNTER_KEY = StringDecoder.decode("");

    public static class InstanceHolder {
        private static final UsageCounter instance = new UsageCounter();

        private InstanceHolder() {
        }

        public static UsageCounter getInstance() {
            return instance;
        }
    }

    public static UsageCounter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Runs once, when InstanceHolder is first loaded; a missing stored value starts the count at
     * 0.
     */
    private UsageCounter() {
        long count = KeyValueStore.of(StringDecoder.decode(""))
                .decodeLong(StringDecoder.decode(""), 0);
        counter.set(count);
    }

    public void increment() {
        // The value returned by the atomic increment is the one persisted and logged, so a stored
        // count of 5 becomes 6.
        long updatedCount = counter.incrementAndGet();
        KeyValueStore.of(StringDecoder.decode("")).encode(COUNTER_KEY, updatedCount);
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + updatedCount);
    }

    public long getCount() {
        LogUtils.logd(StringDecoder.decode(""), StringDecoder.decode("") + counter);
        return counter.get();
    }
}
