package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * Names the file a cached image is kept in, from the image's uri.
 */
public interface CacheFileFilter extends FileNameGenerator {
}
