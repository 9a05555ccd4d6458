/*
 * Turns an HTTP connection into an error message when the response failed. getErrorMessage checks
 * the status class. For anything outside 2xx, it builds a text from the URL, the status code and
 * the server's error body, which getErrorFromConnection reads. close disconnects the connection,
 * so it has to come after the message has been read.
 */
package app.lottie.fetch;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override public void close() {
        connection.disconnect();
    }

    public String getErrorMessage() {
        boolean isSuccessful;
        try {
            // Integer division keeps the hundreds digit: 204 / 100 = 2 counts as success, 404 /
            // 100 = 4 does not. A failure to read the code also counts as unsuccessful.
            isSuccessful = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            isSuccessful = false;
        }

        if (isSuccessful) {
            return null;
        }

        // getResponseCode is called a second time here; if it throws, the error is logged and its
        // message is returned instead of the built text.
        try {
            return "Unable to fetch " + connection.getURL() + ". Failed with " + connection.getResponseCode() + "\n" + getErrorFromConnection(connection);
        } catch (IOException e) {
            com.airbnb.lottie.utils.Logger.error("get error failed ", e);
            return e.getMessage();
        }
    }

    public static String getErrorFromConnection(HttpURLConnection connection) throws IOException {
        InputStream errorStream = connection.getErrorStream();
        // With no error body the result is empty, so the message ends with the status line and a
        // newline.
        if (errorStream == null) {
            return "";
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
        StringBuilder result = new StringBuilder();
        try {
            String line;
            // Each line gets a '\n' added back, so the body keeps its line breaks and gains a
            // trailing one. Read errors reach the caller, but the reader is still closed, and
            // errors while closing are ignored.
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line).append('\n');
            }
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                bufferedReader.close();
            } catch (Exception e) {
            }
        }
        return result.toString();
    }
}
