/*
 * Caches bitmaps in a synchronized map from key to a Reference built by the subclass's
 * createReference, so the subclass decides how strongly each bitmap is held. Lookups and removals
 * unwrap that reference.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class BaseBitmapCache implements MemoryCache {

    private final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

    @Override
    public boolean put(String key, Bitmap bitmap) {
        // Replaces any reference already stored under the key, and always reports success.
        cache.put(key, createReference(bitmap));
        return true;
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public Bitmap get(String key) {
        Reference<Bitmap> reference = cache.get(key);
        // A key can still be present after its reference was cleared, so null here means either no
        // entry or a cleared bitmap.
        return reference != null ? reference.get() : null;
    }

    @Override
    public Collection<String> keys() {
        // Copying the key set iterates it, and a synchronized map needs its own lock held during
        // iteration, or a concurrent put could break the copy.
        synchronized (cache) {
            return new HashSet<String>(cache.keySet());
        }
    }

    @Override
    public Bitmap remove(String key) {
        Reference<Bitmap> bmpRef = cache.remove(key);
        return bmpRef == null ? null : bmpRef.get();
    }

    public abstract Reference<Bitmap> createReference(Bitmap bitmap);
}
