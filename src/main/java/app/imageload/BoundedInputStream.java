/*
 * Wraps a BufferedInputStream and forwards read, skip, mark, reset, markSupported and close to it
 * unchanged. Only available() differs from the wrapped stream: it reports the limit passed to the
 * constructor, however many bytes have been read or remain.
 */
package app.imageload;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BoundedInputStream extends InputStream {
    /**
     * Never decremented. A stream built with 1024 still reports 1024 from available() after every
     * byte has been read.
     */
    public final int limit;
    public final BufferedInputStream stream;

    public BoundedInputStream(BufferedInputStream bufferedInputStream, int limit) {
        this.stream = bufferedInputStream;
        this.limit = limit;
    }

    @Override
    public final int available() {
        return this.limit;
    }

    @Override
    public final void close() throws IOException {
        this.stream.close();
    }

    @Override
    public final void mark(int i) {
        this.stream.mark(i);
    }

    @Override
    public final boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override
    public final int read() throws IOException {
        return this.stream.read();
    }

    @Override
    public final void reset() throws IOException {
        this.stream.reset();
    }

    @Override
    public final long skip(long count) throws IOException {
        return this.stream.skip(count);
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return this.stream.read(bArr);
    }

    @Override
    public final int read(byte[] bArr, int offset, int length) throws IOException {
        return this.stream.read(bArr, offset, length);
    }
}
