/*
 * Soft reference whose constructor registers it with the queue from CacheSettings and then calls
 * cleanUp on those settings.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.lang.ref.SoftReference;

/**
 * 基于SoftReference的封装类
 *
 * @see SoftReference
 */
@GwtIncompatible
public abstract class SoftCache<T> extends SoftReference<T>
        implements Releasable {
    public SoftCache(T referent, CacheSettings settings) {
        // 注册到settings提供的引用队列
        super(referent, settings.queue);
        settings.cleanUp();
    }
}
