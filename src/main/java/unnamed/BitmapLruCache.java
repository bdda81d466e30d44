/*
 * Adds a synchronized side map from each stored bitmap to its byte size on top of a size-limited
 * bitmap cache. put() records the size only when the superclass accepts the bitmap, and remove()
 * and clear() drop entries from both the side map and the superclass. removeOldest() chooses by
 * size rather than age: it removes and returns the bitmap with the largest recorded size.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BitmapLruCache extends SizeLimitedBitmapCache {

    private final Map<Bitmap, Integer> bitmapSizes = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    /**
     * Constructs a cache with the given size limit.
     *
     * @param sizeLimit max size limit
     */
    public BitmapLruCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        if (super.put(key, bitmap)) {
            bitmapSizes.put(bitmap, sizeOf(bitmap));
            return true;
        }
        return false;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap bitmap) {
        // Held weakly, so a bitmap that is reachable only through this reference can be garbage
        // collected.
        return new WeakReference(bitmap);
    }

    @Override
    public int sizeOf(Bitmap bitmap) {
        // Bytes per row times the number of rows: a bitmap 100 rows high with 400 row bytes counts
        // as 40,000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void clear() {
        bitmapSizes.clear();
        super.clear();
    }

    /**
     * Removes and returns the bitmap with the largest size.
     */
    @Override
    public Bitmap removeOldest() {
        Set<Map.Entry<Bitmap, Integer>> startEntries = bitmapSizes.entrySet();
        Bitmap oldestKey = null;
        Integer oldest = null;
        // A synchronizedMap's entry set must be iterated while holding the map's lock, because a
        // concurrent put could otherwise throw ConcurrentModificationException.
        synchronized (bitmapSizes) {
            for (Map.Entry<Bitmap, Integer> startEntry : startEntries) {
                if (oldestKey == null) {
                    oldestKey = startEntry.getKey();
                    oldest = startEntry.getValue();
                } else {
                    Integer temp = startEntry.getValue();
                    if (temp > oldest) {
                        oldestKey = startEntry.getKey();
                        oldest = temp;
                    }
                }
            }
        }
        // If the map is empty, oldestKey stays null, so null is removed and returned.
        bitmapSizes.remove(oldestKey);
        return oldestKey;
    }

    @Override
    public Bitmap remove(String key) {
        // The bitmap is fetched before super.remove so that its size entry can still be found and
        // dropped.
        Bitmap bitmap = super.get(key);
        if (bitmap != null) {
            bitmapSizes.remove(bitmap);
        }
        return super.remove(key);
    }
}
