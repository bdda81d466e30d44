package unnamed;

import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * The reference queue of the {@link SoftCache soft caches}: a cache registers its reference here, and
 * {@link #cleanUp()} releases the caches whose referents the garbage collector has taken.
 */
public class CacheSettings {

    public final ReferenceQueue<Object> queue = new ReferenceQueue<Object>();

    /**
     * Releases every {@link Releasable} reference the collector has queued since the last call.
     */
    public void cleanUp() {
        Reference<?> reference;
        while ((reference = queue.poll()) != null) {
            reference.clear();
            if (reference instanceof Releasable) {
                try {
                    ((Releasable) reference).release();
                } catch (Throwable t) {
                    Log.w("CacheSettings", "release failed", t);
                }
            }
        }
    }
}
