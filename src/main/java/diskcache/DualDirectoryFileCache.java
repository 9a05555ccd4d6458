package diskcache;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * Simple cache that uses two directories - cacheDir and reserveCacheDir. cacheDir is used by default; if it
 * doesn't exist and can't be created, the cache uses reserveCacheDir.
 */
public final class DualDirectoryFileCache extends FileCache {

    /**
     * Adds nothing to FileCache. The reserve fallback lives in FileCache.getFile.
     */
    public DualDirectoryFileCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }
}
