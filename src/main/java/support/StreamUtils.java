package support;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.Closeable;

/**
 * Stream helpers for the file caches.
 */
public final class StreamUtils {

    /**
     * True when the listener asks to stop and less than 75% has been copied; past that the copy
     * goes on anyway.
     */
    public static boolean shouldStopLoading(IoUtils.CopyListener listener, int current, int total) {
        if (listener != null && !listener.onBytesCopied(current, total)) {
            return 100 * current / total < IoUtils.CONTINUE_LOADING_PERCENTAGE;
        }
        return false;
    }

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeSilently(closeable);
    }
}
