package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Collection;

/**
 * The image loader's memory cache: least recently used images go first once it holds an eighth
 * of the app's memory.
 */
public class ImageMemoryCache implements MemoryCache {

    private final MemoryCache cache;

    /**
     * @param oneSizePerImage keep only the last decoded size of each image
     */
    public ImageMemoryCache(boolean oneSizePerImage, Context context) {
        MemoryCache lru = DefaultConfigurationFactory.createMemoryCache(context.getApplicationContext(), 0);
        cache = oneSizePerImage ? new FuzzyKeyMemoryCache(lru, MemoryCacheUtils.createFuzzyKeyComparator()) : lru;
    }

    @Override
    public boolean put(String key, Bitmap value) {
        return cache.put(key, value);
    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        return cache.remove(key);
    }

    @Override
    public Collection<String> keys() {
        return cache.keys();
    }

    @Override
    public void clear() {
        cache.clear();
    }
}
