package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * 根据图片的 uri 为缓存图片所在的文件命名。
 */
public interface CacheFileFilter extends FileNameGenerator {
}
