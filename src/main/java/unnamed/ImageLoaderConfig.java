package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The image loader's settings: where and how much it caches, and how it shows images.
 */
public interface ImageLoaderConfig {

    void configure(Context context, String cacheDir, long cacheSize, Integer crossFadeDuration, Integer errorResId);

    /**
     * Builds the image loader's configuration (Universal Image Loader's).
     */
    class Builder {

        private final ImageLoaderConfiguration.Builder builder;

        public Builder(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        public Builder diskCache(DiskCache diskCache) {
            builder.diskCache(diskCache);
            return this;
        }

        public Builder memoryCache(MemoryCache memoryCache) {
            builder.memoryCache(memoryCache);
            return this;
        }

        public ImageLoaderConfiguration build() {
            return builder.build();
        }
    }
}
