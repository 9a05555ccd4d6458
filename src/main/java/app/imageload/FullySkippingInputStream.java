/*
 * Filter stream whose skip continues until the requested count is skipped or the stream ends.
 * Whenever the wrapped stream's skip returns 0, it reads one byte instead.
 */
package app.imageload;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FullySkippingInputStream extends FilterInputStream {
    public FullySkippingInputStream(InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public final long skip(long count) throws IOException {
        long skipped = 0;
        // Example with a count of 10: the wrapped skip returns 4 and then 0, so one byte is read
        // (5 skipped), and skipping resumes for the remaining 5. The result is below count only at
        // end of stream, and a count of 0 or less returns 0.
        while (skipped < count) {
            long skip = this.in.skip(count - skipped);
            if (skip != 0) {
                skipped += skip;
            } else if (read() < 0) {
                // End of stream reached
                break;
            } else {
                // Underlying skip made no progress; one byte was read instead
                skipped++;
            }
        }
        return skipped;
    }
}
