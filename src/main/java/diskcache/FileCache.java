/*
 * Maps string keys to files in a cache directory and writes streams into them. getFile picks the
 * directory: cacheDir, or reserveCacheDir when cacheDir is absent and can't be made. Both get and
 * write go through getFile, so a key resolves to the same file for reading and writing as long as
 * the directories stay the same. write copies into a sibling .tmp file and renames it into place
 * only after the whole stream was read.
 */
package diskcache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import com.nostra13.universalimageloader.utils.IoUtils;

import storage.Cache;

import support.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Simple base class for file cache.
 */
public abstract class FileCache implements Cache {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    public final File cacheDir;
    public final File reserveCacheDir;
    public final FileNameGenerator fileNameGenerator;

    /**
     * @param cacheDir          Directory for file caching.
     * @param fileNameGenerator Name generator for cached files
     */
    public FileCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        // Only the name generator is checked. getFile dereferences cacheDir, so a null there fails
        // on the first lookup, while a null reserveCacheDir only turns off the fallback.
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    /**
     * Returns the cache file for the given key.
     */
    @Override
    public File get(String data) {
        return getFile(data);
    }

    /**
     * A null key throws NullPointerException. Keys with equal hash codes share one file: "Aa" and
     * "BB" both hash to 2112.
     */
    public final File getFile(String data) {
        // Cache files are named by the key's hash code.
        String fileName = String.valueOf(data.hashCode());
        File dir = cacheDir;
        // If neither directory is usable, the path still points into the missing cacheDir, and
        // opening the temp file in write then throws FileNotFoundException.
        if (!dir.exists() && !dir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }

    @Override
    public boolean write(String data, InputStream inputStream, IoUtils.CopyListener listener) throws IOException {
        boolean result = false;
        boolean copied = false;
        File file = getFile(data);
        // Writing under a side name keeps a half-written stream from appearing under the real file
        // name.
        File tmpFile = new File(file.getAbsolutePath() + ".tmp");
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), 32 * 1024);
            try {
                // available() is only a hint. When it reports 0 or less, 512,000 bytes is used as
                // the total for listener progress, and current may go past it.
                int contentLength = inputStream.available();
                if (contentLength <= 0) contentLength = 500 * 1024;
                byte[] buffer = new byte[32 * 1024];
                // The listener may stop the copy; a stopped copy counts as failed.
                if (!StreamUtils.shouldStopLoading(listener, 0, contentLength)) {
                    int current = 0;
                    do {
                        // For example, a 70 KB stream reads 32768, 32768 and 6144 bytes, then -1
                        // sets copied. A stop request before -1 leaves copied false.
                        int count = inputStream.read(buffer, 0, 32 * 1024);
                        if (count == -1) {
                            os.flush();
                            copied = true;
                            break;
                        }
                        os.write(buffer, 0, count);
                        current += count;
                    } while (!StreamUtils.shouldStopLoading(listener, current, contentLength));
                }
            } finally {
                StreamUtils.closeQuietly(os);
            }
        } finally {
            // The rename runs only after the stream is closed and only for a full copy. A failed
            // rename leaves result false, so the temp file is deleted. An exception from the copy
            // also passes through here, which removes the temp file before the exception
            // propagates.
            if (!copied || tmpFile.renameTo(file)) {
                result = copied;
            }
            if (!result) {
                tmpFile.delete();
            }
        }
        return result;
    }
}
