package unnamed;

import android.util.Log;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * {@link SoftCache soft caches} 的引用队列：缓存在此登记其引用，
 * {@link #cleanUp()} 释放那些引用对象已被垃圾回收器回收的缓存。
 */
public class CacheSettings {

    public final ReferenceQueue<Object> queue = new ReferenceQueue<Object>();

    /**
     * 释放自上次调用以来回收器放入队列的每个 {@link Releasable} 引用。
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
