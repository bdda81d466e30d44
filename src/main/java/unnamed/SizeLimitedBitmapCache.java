package unnamed;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base cache can hold {@link Bitmap bitmaps} as long as total size of this bitmaps don't exceed
 * limit
 */
public abstract class SizeLimitedBitmapCache extends BaseBitmapCache {

    private static final int MAX_CACHE_BYTES = 16 * 1024 * 1024; // 16Mb
    private static final int MAX_SIZE_MB = MAX_CACHE_BYTES / 1024 / 1024;

    private final int sizeLimit;
    private final AtomicInteger currentSize;
    private final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());

    /**
     * @param sizeLimit Maximum of cache size in bytes
     */
    public SizeLimitedBitmapCache(int sizeLimit) {
        this.sizeLimit = sizeLimit;
        currentSize = new AtomicInteger();
        if (sizeLimit > MAX_CACHE_BYTES) {
            ImageLoaderLog.log("You set too large memory cache size (more than %1$d Mb)", MAX_SIZE_MB);
        }
    }

    @Override
    public boolean put(String key, Bitmap value) {
        boolean putSuccessfully = false;
        int valueSize = sizeOf(value);
        int sizeLimit = getSizeLimit();
        int curCacheSize = currentSize.get();
        if (valueSize < sizeLimit) {
            while (curCacheSize + valueSize > sizeLimit) {
                Bitmap removedValue = removeOldest();
                if (bitmaps.remove(removedValue)) {
                    curCacheSize = currentSize.addAndGet(-sizeOf(removedValue));
                }
            }
            bitmaps.add(value);
            currentSize.addAndGet(valueSize);
            putSuccessfully = true;
        }
        // Try to add value to super-class cache
        super.put(key, value);
        return putSuccessfully;
    }

    /**
     * Returns size of bitmap in bytes
     */
    public abstract int sizeOf(Bitmap bitmap);

    /**
     * Returns the bitmap to evict next
     */
    public abstract Bitmap removeOldest();

    @Override
    public void clear() {
        bitmaps.clear();
        currentSize.set(0);
        super.clear();
    }

    public int getSizeLimit() {
        return sizeLimit;
    }

    @Override
    public Bitmap remove(String key) {
        Bitmap value = super.get(key);
        if (value != null) {
            if (bitmaps.remove(value)) {
                currentSize.addAndGet(-sizeOf(value));
            }
        }
        return super.remove(key);
    }
}
