/*
 * Stores downloaded streams as files in a dedicated folder under the app's cache directory.
 * cacheFileName derives a file name from the URL and the extension. cacheDir makes sure the folder
 * exists, and writeFile copies a stream into a temporary-named file in that folder.
 */
package app.lottie.fetch;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes downloaded files into the disk cache. */
public final class NetworkCache {

    public final Context context;

    public NetworkCache(Context context) {

        this.context = context;
    }

    public File cacheDir() {
        File file = new File(context.getCacheDir(), "lottie_network_cache"); // 缓存路径
        // A plain file sitting at the folder's path is deleted first so that mkdirs can create the
        // directory; this check runs on every call.
        if (file.isFile()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        return file;
    }

    public static String cacheFileName(String url, FileExtension extension, boolean tempFile) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (tempFile ? extension.tempExtension() : extension.extension);
    }

    public File writeFile(String url, InputStream inputStream, FileExtension extension) throws IOException {
        String fileName = cacheFileName(url, extension, true);
        File file = new File(cacheDir(), fileName);
        try {
            // FileOutputStream replaces any earlier file of the same name. The output is closed
            // before the input, and the input is closed even if opening or writing the file fails.
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }
}
