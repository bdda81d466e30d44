package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载器的设置：缓存位置和大小，以及图片的显示方式。
 */
public interface ImageLoaderConfig {

    void configure(Context context, String cacheDir, long cacheSize, Integer crossFadeDuration, Integer errorResId);

    /**
     * 构建图片加载器的配置（Universal Image Loader 的配置）。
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
