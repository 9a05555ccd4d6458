package app.lottie.fetch;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens a GET connection to a URL and wraps it in an [HttpErrorReader]. */
public final class NetworkFetcher {

    /**
     * Connects right away, so connection errors are thrown here. The caller owns the returned
     * reader and must close it.
     */
    public static HttpErrorReader connect(String url) throws IOException {
        URL urls = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) urls.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();

        return new HttpErrorReader(connection);
    }
}
