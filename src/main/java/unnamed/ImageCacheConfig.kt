/*
 * Holds image-loading settings in process-wide companion fields that configure() overwrites. Code
 * that reads them before configure() runs sees the defaults: no directory, 200 MB, 250 ms and no
 * error image.
 */
package unnamed

import android.content.Context

/**
 * 缓存图片的配置类
 */
class ImageCacheConfig : ImageLoaderConfig {
    companion object {
        var cacheDir: String? = null
        var cacheSize: Long = 200L * 1024 * 1024  // 默认最大缓存大小：200 MB

        private const val DEFAULT_CROSS_FADE_DURATION = 250
        var crossFadeDuration: Int = DEFAULT_CROSS_FADE_DURATION  // 默认加载动画周期 250毫秒

        var errorResId: Int? = null
    }

    override fun configure(
        context: Context,
        cacheDir: String?,
        cacheSize: Long,
        crossFadeDuration: Int?,
        errorResId: Int?
    ) {
        ImageCacheConfig.cacheDir = cacheDir
        ImageCacheConfig.cacheSize = cacheSize
        ImageCacheConfig.errorResId = errorResId

        // A null duration keeps the current value. The other three settings instead store null as
        // given.
        if (crossFadeDuration != null) {
            ImageCacheConfig.crossFadeDuration = crossFadeDuration
        }
    }
}
