/*
 * Adapts a ByteBuffer to an okio Source that hands out its bytes in order, at most the requested
 * count per read, until the slice is used up.
 */
package app.decode;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class ByteBufferSource implements Source {

    public final ByteBuffer buffer;
    public final int size;

    public ByteBufferSource(ByteBuffer buffer) {
        // slice() starts at the caller's current position and has its own position and limit, so
        // reads never move the original buffer; size is the number of bytes that remained at that
        // moment.
        this.buffer = buffer.slice();
        this.size = this.buffer.capacity();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {

        if (buffer.position() == size) {
            return -1;
        } else {
            // Example: with size 10, position 8 and byteCount 8192, the limit becomes 10, so 2
            // bytes are written and the next read returns -1.
            int pos = (int) (buffer.position() + byteCount);
            buffer.limit(pos <= size ? pos : size);
        }

        return sink.write(buffer);
    }

    @Override
    public void close() {

    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }
}
