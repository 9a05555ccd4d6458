/*
 * File cache that expires entries older than 30 days when they are looked up. write records the
 * write time both as the file's modification time and in a synchronized in-memory map. get prefers
 * the map's time and falls back to the file's modification time for files the map lacks, then
 * caches that time. Once an entry's age passes maxAgeMillis, get deletes the file.
 */
package diskcache;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Cache which removes files when they're expired.
 */
public final class LimitedAgeFileCache extends FileCache {

    public final long maxAgeMillis;
    public final Map<File, Long> lastModifiedMap = Collections.synchronizedMap(new HashMap<>());

    public LimitedAgeFileCache(File cacheDir) {
        super(cacheDir, null, new HashCodeFileNameGenerator());
        maxAgeMillis = TimeUnit.DAYS.toMillis(30);
    }

    @Override
    public boolean write(String data, InputStream inputStream, IoUtils.CopyListener listener) throws IOException {
        boolean result = super.write(data, inputStream, listener);
        File file = getFile(data);
        long currentTime = System.currentTimeMillis();
        // The time is stamped and mapped even when super.write returned false.
        file.setLastModified(currentTime);
        lastModifiedMap.put(file, currentTime);
        return result;
    }

    @Override
    public File get(String data) {
        File file = getFile(data);
        if (file.exists()) {
            Long savedLastModifiedObj = lastModifiedMap.get(file);
            boolean cached = savedLastModifiedObj != null;
            long savedLastModified = savedLastModifiedObj == null ? file.lastModified() : savedLastModifiedObj;
            long currentTime = System.currentTimeMillis();
            // For example, 30 days is 2,592,000,000 ms. A file stamped 31 days ago is deleted, yet
            // the same File is returned, now pointing to nothing.
            if (currentTime - savedLastModified > maxAgeMillis) {
                file.delete();
                lastModifiedMap.remove(file);
            } else if (!cached) {
                lastModifiedMap.put(file, savedLastModified);
            }
        }
        return file;
    }
}
