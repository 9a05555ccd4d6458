/*
 * Serves a ByteBuffer as decodable source data. fetch reads the buffer through a ByteBufferSource
 * passed to y_2.b, then builds a t_2 from that with options.f and a g9.e_2 over the same buffer.
 * The t_2 is returned as a memory-sourced SourceResult.
 */
package app.decode;

import app.image.x_2;

import g9.t_2;

import yx.e0_2;
import yx.y_2;

import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements Fetcher {

    public final ByteBuffer buffer;
    public final r9.m_2 options;

    public ByteBufferFetcher(ByteBuffer buffer, r9.m_2 options) {
        this.buffer = buffer;
        this.options = options;
    }

    @Override

    public Object fetch(ft.e_2<? super FetchResult> continuation) {
        // Reading goes through the source's own slice, so the field buffer's position stays where
        // it was.
        e0_2 buffer = y_2.b(new ByteBufferSource(this.buffer));
        t_2 imageSource = new t_2(buffer, options.f, new g9.e_2(this.buffer));
        return new SourceResult(imageSource, null, g9.g_2.MEMORY);
    }

    public final static class Factory implements Fetcher.Factory<ByteBuffer> {

        @Override
        public Fetcher create(ByteBuffer data, r9.m_2 options, x_2 imageLoader) {
            return new ByteBufferFetcher(data, options);
        }
    }
}
