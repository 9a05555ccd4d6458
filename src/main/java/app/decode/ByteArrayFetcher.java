/*
 * Serves a byte array as decodable source data. fetch writes the array into a fresh yx.f_2
 * collector and wraps that in a t_2 with options.f. It returns the t_2 at once as a memory-sourced
 * SourceResult, with null as the middle argument.
 */
package app.decode;

import app.image.x_2;

import g9.t_2;

public final class ByteArrayFetcher implements Fetcher {

    public final byte[] bytes;
    public final r9.m_2 options;

    public ByteArrayFetcher(byte[] bytes, r9.m_2 options) {
        this.bytes = bytes;
        this.options = options;
    }

    @Override
    public Object fetch(ft.e_2<? super FetchResult> continuation) {
        yx.f_2 collector = new yx.f_2();
        collector.write_2(bytes);
        t_2 imageSource = new t_2(collector, options.f, null);
        return new SourceResult(imageSource, null, g9.g_2.MEMORY);
    }

    public final static class Factory implements Fetcher.Factory<byte[]> {
        @Override
        public Fetcher create(byte[] data, r9.m_2 options, x_2 imageLoader) {
            return new ByteArrayFetcher(data, options);
        }
    }
}
