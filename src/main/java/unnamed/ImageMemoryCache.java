package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.FuzzyKeyMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.Collection;

/**
 * 图片加载器的内存缓存：占用达到应用内存的八分之一后，最近最少使用的
 * 图片先被移除。
 */
public class ImageMemoryCache implements MemoryCache {

    private final MemoryCache cache;

    /**
     * @param oneSizePerImage 每张图片只保留最后一次解码的尺寸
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
