package app.decode;

import app.image.x_2;

/**
 * Fetch the data corresponding to a request into an in-memory or on-disk format that can easily
 * be decoded.
 */
public interface Fetcher {

    /**
     * Fetch the data and return a [FetchResult] with decodable data.
     */
    Object fetch(ft.e_2<? super FetchResult> continuation);

    /** Create new [Fetcher] instances.  */
    interface Factory<T> {

        /** Return a new [Fetcher] for fetching the data from [data]. */
        Fetcher create(T data, r9.m_2 options, x_2 imageLoader);
    }
}
