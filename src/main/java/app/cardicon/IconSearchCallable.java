/*
 * Fetches image search results for a query from the endpoint held in a ValueHolder and turns the
 * response's hits into IconResult entries. The request is a blocking GET, so call has to run off
 * the main thread. Any failure ends the search silently, returning whatever was collected before
 * it.
 */
package app.cardicon;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Single;
import search.IconResult;
import values.ValueHolder;

public final class IconSearchCallable implements Callable {
    public final ValueHolder endpoint;
    public final String query;

    public IconSearchCallable(ValueHolder endpoint, String query) {
        this.endpoint = endpoint;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList list = new ArrayList<>();
        try {
            // The query is URL-encoded with the default charset; for example, "red car" becomes
            // red+car, so the URL ends in &q=red+car.
            Object[] args = {URLEncoder.encode(query, Charset.defaultCharset().name())};
            // Only &q= is appended, so the endpoint value must already carry a query string.
            String url = String.format((String) endpoint.value + "&q=%s", args);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            // getInputStream throws for HTTP error statuses, which lands in the catch below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined without separators, which does not affect the JSON parse.
                builder.append(line);
            }
            reader.close();
            JSONObject object = new JSONObject(builder.toString());
            if (object.has("hits")) {
                JSONArray jsonArray = object.getJSONArray("hits");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // A hit without webformatURL still produces an entry, with an empty URL used
                    // for both preview and image.
                    String imageUrl = "";
                    if (jsonObject.has("webformatURL")) {
                        imageUrl = jsonObject.getString("webformatURL");
                    }
                    IconResult result = new IconResult();
                    result.previewUrl = imageUrl;
                    result.imageUrl = imageUrl;
                    list.add(result);
                }
            }
        } catch (Exception e) {}
        // What is returned is the list wrapped in a Single, not the list itself.
        return Single.just(list);
    }
}
