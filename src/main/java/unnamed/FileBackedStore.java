/*
 * Passes each constructor's arguments unchanged to the image loader's BaseDiskCache, adding no
 * storage behavior of its own.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;

import java.io.File;

public class FileBackedStore extends BaseDiskCache {

    public FileBackedStore(File file) {
        super(file);
    }

    public FileBackedStore(File backingFile, File memoryFile) {
        super(backingFile, memoryFile);
    }

    public FileBackedStore(File backingFile, File memoryFile, CacheFileFilter fileFilter) {
        super(backingFile, memoryFile, fileFilter);
    }

}
